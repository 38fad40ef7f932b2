package rmit.ai.clima.interfaces;

/**
 * This interface defines how messages are delivered to an external agent.
 */
public interface ExternalAgent {
	
	/**
	 * This method delivers a message to an external agent
	 * @param agentNo - The Agent Number receiving the message
	 * @param message - The message for the Agent
	 */
	public void sendAgentMessage(int agentNo, String message);
	
}
