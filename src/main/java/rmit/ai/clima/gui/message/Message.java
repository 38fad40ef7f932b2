/*
 * A serializable message record holding the number of the agent that produced it, its category and
 * its text, all fixed by the constructor.
 */
package rmit.ai.clima.gui.message;

import java.io.Serializable;

public class Message implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String category;
	private String message;
	private int agentNo;
	
	public Message(int agentNoA, String categoryA, String messageA)
	{
		agentNo = agentNoA; category = categoryA; message = messageA;
	}

	public int getAgentNo()
	{
		return agentNo;
	}

	public String getCategory()
	{
		return category;
	}

	public String getMessage()
	{
		return message;
	}

}
