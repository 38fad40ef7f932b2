/*
 * A serializable recording of a game: its name, agent name, grid size, agent limit, two
 * GameGraphic objects, and a list of ReplaySteps indexed by step number. The constructor always
 * adds step 0, so the list is never empty and getNoReplaySteps, which returns the index of the
 * last step, is at least 0. getReplayStepAt grows the list with empty steps up to any index asked
 * for, so reading past the end creates steps rather than failing.
 */
package rmit.ai.clima.gui.replay;

import java.io.Serializable;
import java.util.ArrayList;

import rmit.ai.clima.gui.graphic.GameGraphic;

public class Replay implements Serializable
{
	
	private static final long serialVersionUID = 7793908046195940090L;

	private int replayFirst = 0;
	private String gameName, agentName;
	private int gridX, gridY, maxAgents;
	private ArrayList<ReplayStep> replaySteps;
	private GameGraphic defaultObject, emptyObject;
	
	public Replay(String replayGameName, String replayAgentName, int replayGridX, int replayGridY, int replayMaxAgents,
			GameGraphic defaultObjectA, GameGraphic emptyObjectA)
	{
		gameName = replayGameName;
		agentName = replayAgentName;
		gridX = replayGridX;
		gridY = replayGridY;
		maxAgents = replayMaxAgents;
		defaultObject = defaultObjectA;
		emptyObject = emptyObjectA;
		replaySteps = new ArrayList<ReplayStep>();
		addReplayStep(new ReplayStep());
	}
	
	private void addReplayStep(ReplayStep newStep){	replaySteps.add(newStep); }
	
	public String getAgentName() { return agentName; }
	public GameGraphic getDefaultObject() { return defaultObject; }
	public GameGraphic getEmptyObject() { return emptyObject; }
	public String getGameName() { return gameName; }
	public int getGridX() { return gridX; }
	public int getGridY() { return gridY; }
	public int getMaxAgents() { return maxAgents; }
	/**
	 * With steps 0 to 4 stored, the size is 5 and this returns 4.
	 */
	public int getNoReplaySteps() { return replaySteps.size()-1; }
	public int getReplayFirst() { return replayFirst; }
	
	/**
	 * A negative stepNo adds nothing, and the get then throws IndexOutOfBoundsException.
	 */
	public ReplayStep getReplayStepAt(int stepNo)
	{
		replaySteps.ensureCapacity(stepNo);
		
		// Create empty steps up to the requested one if needed
		for(int i = replaySteps.size(); i <= stepNo; i++)
		{
			addReplayStep(new ReplayStep());
		}
				
		return replaySteps.get(stepNo);
	}
	
	public void setDefaultObject(GameGraphic defaultObject) { this.defaultObject = defaultObject; }
	public void setEmptyObject(GameGraphic emptyObject) { this.emptyObject = emptyObject; }
	public void setMaxAgents(int maxAgents){ this.maxAgents = maxAgents; }
	
}
