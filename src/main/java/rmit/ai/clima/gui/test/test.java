/*
 * Runs the same display sequence as TestSync, but on one thread with three named agents and pauses
 * between steps. main builds a GuiInterface, registers Ryu, Ken and Gouki, shows the window and
 * waits two seconds. It then runs 500 passes of random grid, location and message updates,
 * sleeping 150 ms per pass, and finally returns all three agents to (0,0). Ryu's calls use the
 * overloads without a step number, while Ken's and Gouki's pass currentStepNo.
 */
package rmit.ai.clima.gui.test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import rmit.ai.clima.gui.GuiInterface;
import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.interfaces.ExternalAgent;
import rmit.ai.clima.interfaces.ExternalAgentConsoleExample;

public class test {
	
	/**
	 * Sleeps for duration milliseconds. If interrupted it prints the stack trace and returns
	 * early, and because sleep clears the interrupt status when it throws, main carries on
	 * unaware.
	 */
	private static void delay(long duration) {
		try {
			Thread.sleep(duration);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		//Initialize Variables
		int gridWidth = 50, 
				gridHeight = 50,
				maximumAgents = 3,
				currentStepNo;
		String gameName = "Gold Collection AI Game", 
				agentName = "Secret Agent", 
				title = "Agent views in the Gold Domain";
		// Raised by one and taken modulo 49 on each pass, cycling 1..48, 0, so the random
		// coordinates stay in 0..47.
		byte xCoOrd = 0,
				yCoOrd = 0;
		String version = "Test Sequence Version 1.0";
		GameGraphic allyObject = new GameGraphic("Ally", GraphicModel.Shape.TRIANGLE, Color.GREEN, 3, false),
				defaultObject = GameGraphic.instance(),
				depotObject = new GameGraphic("Depot", GraphicModel.Shape.OVAL, Color.PINK, 7, false),
				emptyObject = new GameGraphic("Empty", GraphicModel.Shape.EMPTY, Color.WHITE, 1, true),
				enemyObject = new GameGraphic("Enemy", GraphicModel.Shape.TRIANGLE, Color.RED, 2, false),
				goldObject = new GameGraphic("Gold", GraphicModel.Shape.CIRCLE, Color.YELLOW, 4, false),
				obstacleObject = new GameGraphic("Obstacle", GraphicModel.Shape.ROUNDED_RECTANGLE, Color.RED, 0, false);

		ExternalAgent externalAgent = new ExternalAgentConsoleExample();
		
		// maximumAgents of 3 matches the three newAgent calls below.
		GuiInterface GUI = new GuiInterface(
			title,
			gameName, 
			agentName,
			gridWidth,
			gridHeight,
			maximumAgents,
			externalAgent,
			defaultObject,
			emptyObject);
		
		//Initialize Agents
		int agent1No, agent2No, agent3No;
		// The ids returned here identify each agent in every later call. Ryu is blue, Ken uses
		// allyObject and Gouki is cyan.
		agent1No = GUI.newAgent("Ryu", new GameGraphic("Agent", GraphicModel.Shape.TRIANGLE, Color.BLUE, 1, false));
		agent2No = GUI.newAgent("Ken", allyObject);
		agent3No = GUI.newAgent("Gouki", new GameGraphic("Agent", GraphicModel.Shape.TRIANGLE, Color.CYAN, 1, false));
		//End initialize variables
		
		//Launch Simulation
		GUI.setVisible(true);
		
		// Assigned only here, before its first read, as Java's definite-assignment rule requires.
		// It rises by one per pass, so the calls before the increment carry 0 on the first pass
		// and 499 on the last.
		currentStepNo = 0;
		GUI.sendMessage(currentStepNo, "System", "Starting game...");
		
		// Two-second pause after the window is shown and before the first update.
		delay(2000);
		
		//Pretend that agents are doing useful stuff
		GUI.updateAgentLocation(agent1No, new GridPoint(0,0));
		// Three graphics go to the same cell (0,0) in the order obstacle, empty, enemy.
		GUI.updateGridLocation(agent1No, new GridPoint(0,0), obstacleObject);
		GUI.updateGridLocation(agent1No, new GridPoint(0,0), emptyObject);
		GUI.updateGridLocation(agent1No, new GridPoint(0,0), enemyObject);
		
		// Each of the 500 passes is held up by the 150 ms delay, so the loop runs at least 75
		// seconds (500 × 150 ms = 75,000 ms).
		for(int timer = 0; timer < 500; timer++) {
			//Agent_X - Ryu
			xCoOrd++;
			xCoOrd %= gridWidth - 1;
			yCoOrd++;
			yCoOrd %= gridHeight - 1;
			
			ArrayList<GameGraphic> foregroundZeroOne = new ArrayList<GameGraphic>();
			foregroundZeroOne.add(emptyObject);
			foregroundZeroOne.add(goldObject);
			foregroundZeroOne.add(allyObject);
			// The coordinate is 0 to xCoOrd - 1, since Math.random is below 1. With xCoOrd = 10 it
			// lies in 0..9.
			GUI.updateGridLocation(agent1No, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), foregroundZeroOne);
			
			GUI.updateGridLocation(agent1No, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
			
			GUI.updateGridLocation(agent1No, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), enemyObject);
			
			GUI.sendMessage("System", "Ryu is now displayed");
			GUI.reportMessage(agent1No, "Error", "I'm lost! (Ryu)");
			GUI.reportMessage(agent1No, "Retraction", "Just kidding ;)");
			
			//Agent_Y - Ken
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
			
			GUI.updateAgentLocation(agent2No, currentStepNo,
					new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())));
			
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
			
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), enemyObject);
			
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
			
			GUI.sendMessage(currentStepNo, "System", "Ken is now displayed");
			GUI.reportMessage(agent2No, currentStepNo, "Error", "I'm lost! (Ken)");
			GUI.reportMessage(agent2No, currentStepNo, "Retraction", "Just kidding ;)");
			
			//Agent_Z - Gouki
			HashMap<GridPoint, ArrayList<GameGraphic>> cellMap = new HashMap<GridPoint, ArrayList<GameGraphic>>(5);
			// Random keys can repeat. HashMap then keeps only the later list for an equal key, so
			// fewer than four cells may reach updateGridLocations.
			GridPoint gp = new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random()));
			ArrayList<GameGraphic> objectList = new ArrayList<GameGraphic>(1);
			objectList.add(emptyObject);
			cellMap.put(gp, objectList);
			gp = new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random()));
			objectList = new ArrayList<GameGraphic>(1);
			objectList.add(obstacleObject);
			cellMap.put(gp, objectList);
			gp = new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random()));
			objectList = new ArrayList<GameGraphic>(1);
			objectList.add(emptyObject);
			cellMap.put(gp, objectList);
			gp = new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random()));
			objectList = new ArrayList<GameGraphic>(3);
			objectList.add(enemyObject);
			objectList.add(obstacleObject);
			cellMap.put(gp, objectList);
			GUI.updateGridLocations(agent3No, currentStepNo, cellMap);
			
			GUI.updateAgentLocation(agent3No, currentStepNo,
					new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())));
			
			GUI.sendMessage(currentStepNo, "System", "Gouki is now displayed");
			GUI.reportMessage(agent3No, currentStepNo, "Error", "I'm lost! (Gouki)");
			GUI.reportMessage(agent3No, currentStepNo, "Retraction", "Just kidding ;) (GOUKI)");
			// This pause separates Gouki's retraction from the assumption report, which is sent
			// 150 ms later.
			delay(150);
			GUI.reportMessage(agent3No, currentStepNo, "Assumption", "There's an enemy within my sight!");

			currentStepNo++;
			// The step moves before the three newTurn calls, so Ken's calls later in the pass
			// carry the new step number.
			GUI.newTurn(agent1No);
			GUI.newTurn(agent2No);
			GUI.newTurn(agent3No);
			
			//Agent_X - Ryu
			GUI.updateAgentLocation(agent1No,
					new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())));
			
			GUI.updateGridLocation(agent1No, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), depotObject);
			
			GridPoint location = new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random()));
			// Both calls share one location object, so empty and then gold go to the same cell.
			GUI.updateGridLocation(agent1No, location, emptyObject);
			GUI.updateGridLocation(agent1No, location, goldObject);
			
			//Agent_Y - Ken
			GUI.updateAgentLocation(agent2No, currentStepNo,
					new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())));
			
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
			GUI.updateGridLocation(agent2No, currentStepNo, new GridPoint((int)(xCoOrd * Math.random()), (int)(yCoOrd * Math.random())), emptyObject);
		}
		// After the last pass each agent is moved back to the origin, using the overload without a
		// step number.
		GUI.updateAgentLocation(agent1No, new GridPoint(0, 0));
		GUI.updateAgentLocation(agent3No, new GridPoint(0, 0));
		GUI.updateAgentLocation(agent2No, new GridPoint(0, 0));
		
		//Print end message
		GUI.sendMessage("System", "End of "+ version);
	}
}
