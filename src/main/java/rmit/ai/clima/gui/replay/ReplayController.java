/*
 * Drives a replay. It builds the control window, opens a game session on the GuiInterface with the
 * replay's grid size and agent limit, registers the agents found in step 0, and then redraws that
 * session whenever the current step changes. Each step method checks the new step against 0 and
 * maxStep and calls showReplay only when the step actually changes. maxStep is fixed at
 * construction from the replay's step count, so steps that getReplayStepAt creates later cannot be
 * reached through these controls.
 */
package rmit.ai.clima.gui.replay;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import rmit.ai.clima.gui.GuiInterface;
import rmit.ai.clima.gui.controller.Agent;
import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.gui.message.Message;

public class ReplayController
{
	private ReplayGUI replayGUI;
	
	private Replay replay;
	
	private int currentStep, maxStep;
	
	private File replayFile;
	
	private GuiInterface guiInterface;
	
	private ArrayList<Agent> currentAgents = new ArrayList<Agent>();
	
	public ReplayController (ReplayGUI replayGUIA, Replay replayToShow, File replayFileA, GuiInterface guiInterface)
	{
		replayGUI = replayGUIA;
		replay = replayToShow;
		replayFile = replayFileA;
		currentStep = 0;
		// Index of the last step: a replay holding steps 0 to 5 gives 5.
		maxStep = replay.getNoReplaySteps(); 
		this.guiInterface = guiInterface;
		initReplay();
	}
	
	/**
	 * Ends through the GuiInterface session; the control window itself is closed by ReplayGUI.
	 */
	public void exit() { guiInterface.remoteQuit(); }
	
	private void initReplay()
	{
		startReplayGUI();
		System.out.println("Now attempting to create the GuiInterface");
		// A replay has no live agents to send messages to
		guiInterface.newGame(replay.getGameName(), replay.getAgentName(), replay.getGridX(),
				replay.getGridY(), replay.getMaxAgents(), null);
		System.out.println("New GuiInterface in ReplayController creating a new GUI as well " + guiInterface);
				
		// Only the agents stored in step 0 are registered with the session here.
		ReplayStep currentReplayStep = replay.getReplayStepAt(currentStep);
		currentAgents = currentReplayStep.getAgentsArray();
		for(int i = 0; i < currentAgents.size(); i++)
		{
			// The returned number is only printed; later updates use the agent numbers stored in
			// each step.
			int agentNum = guiInterface.newAgent(currentAgents.get(i).getAgentName(), currentAgents.get(i).getAgentGraphic());
			System.out.println("Agent Num in Replay = " + agentNum);
		}
		showReplay();
		guiInterface.setVisible(true);
		guiInterface.repaintGUI();
	}
	
	/**
	 * Replays every step from 0 to currentStep on a cleared session, so each redraw costs time in
	 * proportion to the step number. Every message is reported with currentStep, not with the step
	 * it came from.
	 */
	private void showReplay()
	{
		replayGUI.setStepNo(currentStep, maxStep);
		guiInterface.resetGUI();
		
		for(int i=0; i<=currentStep; i++)
		{
			ReplayStep currentReplayStep = replay.getReplayStepAt(i);
			ArrayList<Message> newMessages = currentReplayStep.getAdditionMessages();
			for(int j=0; j<newMessages.size(); j++)
			{
				Message theCurrentMessage = newMessages.get(j);
				guiInterface.reportMessage(theCurrentMessage.getAgentNo(), currentStep, theCurrentMessage.getCategory(), theCurrentMessage.getMessage());
			}
			
			Hashtable<Integer, ArrayList<GameGraphic>> agentGridChanges = currentReplayStep.getAgentGridChanges();
			ArrayList<Agent> theAgents = currentReplayStep.getAgentsArray();
			
			for(int k = 0; k < theAgents.size(); k++)
			{
				// For each agent, its grid changes are sent before its location, and a step with
				// no grid table still moves its agents.
				if(agentGridChanges != null)
				{
					int agentNo = theAgents.get(k).getAgentNumber(); 
					ArrayList<GameGraphic> gridChangesAL = agentGridChanges.get(agentNo);
					if(gridChangesAL != null)
					{
						System.out.println("Using agentNo: " + agentNo);
						guiInterface.updateGridLocation(agentNo, currentStep, new GridPoint(), gridChangesAL);
					}
				}
				guiInterface.updateAgentLocation(theAgents.get(k).getAgentNumber(), currentStep, theAgents.get(k).getAgentLocation());
			}	
		}
	}
	
	private void startReplayGUI()
	{
		replayGUI.startGUI();
		replayGUI.setSpinnerMax(maxStep);
		replayGUI.setGameName(replay.getGameName());
		replayGUI.setStepNo(0, maxStep);
		replayGUI.setReplayFile(replayFile.getPath());
		replayGUI.setController(this);
	}
	
	public void stepFirst()
	{
		if(currentStep != 0)
		{
			currentStep = 0;
			showReplay();
		}
	}
	
	public void stepLast()
	{
		if(currentStep != maxStep)
		{
			currentStep = maxStep;
			showReplay();
		}
	}
	
	public void stepNext()
	{
		if(currentStep < maxStep)
		{
			currentStep++;
			showReplay();
		}
	}
	
	public void stepPrevious()
	{
		if(currentStep > 0)
		{
			currentStep--;
			showReplay();
		}
	}
	
	/**
	 * The spinner is bounded to 0..maxStep by setSpinnerMax, so the value read is always a valid
	 * step.
	 */
	public void stepSpin()
	{
		if(currentStep != replayGUI.getSpinNo())
		{
			currentStep = replayGUI.getSpinNo();
			showReplay();
		}
	}

}
