package rmit.ai.clima.interfaces;

/**
 * This class provides a simple implementation example of the External Agent connection interface.
 * 
 * @see ExternalAgent
 */
public class ExternalAgentConsoleExample implements ExternalAgent
{

	@Override
	public void sendAgentMessage(int agentNo, String message)
	{
		// Only prints to standard output; a null message prints as "null".
		System.out.println("External Agent Test: AgentNo: "+agentNo+" Message: "+message);
	}

}
