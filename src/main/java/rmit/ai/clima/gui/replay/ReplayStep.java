/*
 * Serializable data for one replay step: the messages added in it, the agents with their
 * locations, and a table from agent number to the grid graphics that agent changed. Getters return
 * the stored collections themselves and setters replace them, so a step is filled either by
 * changing the returned collections or by passing in new ones.
 */
package rmit.ai.clima.gui.replay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import rmit.ai.clima.gui.controller.Agent;
import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.message.Message;

public class ReplayStep implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<Message> additionMessages = new ArrayList<Message>();
	private ArrayList<Agent> agentsArray = new ArrayList<Agent>();
	/**
	 * Keys are agent numbers, matched in ReplayController against getAgentNumber. A setter may
	 * store null here, and showReplay checks for that.
	 */
	private Hashtable<Integer, ArrayList<GameGraphic>> agentGridChanges = new Hashtable<Integer, ArrayList<GameGraphic>>();
	
	public ArrayList<Message> getAdditionMessages() { return additionMessages; };
	public Hashtable<Integer, ArrayList<GameGraphic>> getAgentGridChanges() { return agentGridChanges; }
	public ArrayList<Agent> getAgentsArray() { return agentsArray; };
	
	public void setAdditionMessages(ArrayList<Message> additionMessages){ this.additionMessages = additionMessages; }
	public void setAgentGridChanges(Hashtable<Integer, ArrayList<GameGraphic>> agentGridChanges) { this.agentGridChanges = agentGridChanges; }
	public void setAgentsArray(ArrayList<Agent> agentsArray){ this.agentsArray = agentsArray; } 
	
}
