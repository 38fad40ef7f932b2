/*
 * Drives a GuiInterface from three threads at once to exercise it under concurrent updates. main
 * builds the interface on the static GUI field, sends a start message, then starts three
 * Runnable_Agents. Each thread registers its own agent under a lock, runs 100,000 passes of random
 * grid, location and message calls for that agent, and then moves it back to (0,0). The threads
 * share GUI, the graphics constants, agentNum and currentStepNo. main waits until all three
 * threads have ended and only then sends the closing message.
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

public class TestSync {
    /**
     * Assigned in main before any agent thread starts. Thread.start makes that write visible to
     * each started thread, so run can read it without further locking.
     */
    static GuiInterface GUI;
    //Constants
    static final int gridWidth = 50;
    /**
     * The loop wraps coordinates modulo gridWidth - 1 and gridHeight - 1 (49), so every random
     * point drawn in run falls inside the 50 by 50 grid.
     */
    static final int gridHeight = 50;
    //Immutable Attributes
    static final GameGraphic allyObject = new GameGraphic("Ally", GraphicModel.Shape.TRIANGLE, Color.GREEN, 3, false),
            defaultObject = GameGraphic.instance(),
            depotObject = new GameGraphic("Depot", GraphicModel.Shape.OVAL, Color.PINK, 7, false),
            emptyObject = new GameGraphic("Empty", GraphicModel.Shape.EMPTY, Color.WHITE, 1, true),
            enemyObject = new GameGraphic("Enemy", GraphicModel.Shape.TRIANGLE, Color.RED, 2, false),
            goldObject = new GameGraphic("Gold", GraphicModel.Shape.CIRCLE, Color.YELLOW, 4, false),
            obstacleObject = new GameGraphic("Obstacle", GraphicModel.Shape.ROUNDED_RECTANGLE, Color.RED, 0, false);
    //Shared attributes
    static volatile int currentStepNo = 0;

    /**
     * One instance runs on each thread. The static agentNum is shared across instances, while
     * xCoOrd, yCoOrd and agent belong to one thread.
     */
    private static class Runnable_Agents implements Runnable {
        //Initialise Agents
        static int agentNum = 0;
        /**
         * Byte counters are raised by one and wrapped modulo 49 on each pass, so they cycle 1, 2,
         * ..., 48, 0, 1 and never near the byte limit of 127. They scale the random coordinates.
         */
        byte xCoOrd = 0, yCoOrd = 0;
        /**
         * Agent id returned by GUI.newAgent. Every later GUI call in run passes it.
         */
        int agent;

        public void run() {
            // agentNum is static and shared by all instances, so the colour an agent gets follows
            // the order in which threads reach this check, not the order they were started. The
            // first one is blue, the second uses allyObject and the rest are cyan. One thread at a
            // time checks and counts, so no two agents share a name.
            synchronized (Runnable_Agents.class) {
                // The prefix increment puts the new count into the name: the first thread in gets
                // Agent#1, the next Agent#2, then Agent#3.
                if (agentNum == 0)
                    agent = GUI.newAgent("Agent#" + ++agentNum, new GameGraphic("Agent", GraphicModel.Shape.TRIANGLE, Color.BLUE, 1, false));
                else if (agentNum == 1)
                    agent = GUI.newAgent("Agent#" + ++agentNum, allyObject);
                else
                    agent = GUI.newAgent("Agent#" + ++agentNum, new GameGraphic("Agent", GraphicModel.Shape.TRIANGLE, Color.CYAN, 1, false));
            }

            // Places the agent at the origin, then sends three graphics to the same cell (0,0) in
            // the order obstacle, empty, enemy before the loop starts.
            GUI.updateAgentLocation(agent, new GridPoint(0, 0));
            GUI.updateGridLocation(agent, new GridPoint(0, 0), obstacleObject);
            GUI.updateGridLocation(agent, new GridPoint(0, 0), emptyObject);
            GUI.updateGridLocation(agent, new GridPoint(0, 0), enemyObject);

            //Pretend that agents are doing useful stuff
            //Loop from 0 to 99,999
            for (int timer = 0; timer < 100000; timer++) {
                //Agent_X - Ryu
                xCoOrd++;
                // Compound assignment narrows back to byte implicitly. For example 48 + 1 = 49
                // becomes 0 here.
                xCoOrd %= gridWidth - 1;
                yCoOrd++;
                yCoOrd %= gridHeight - 1;

                ArrayList<GameGraphic> foregroundZeroOne = new ArrayList<GameGraphic>();
                foregroundZeroOne.add(emptyObject);
                foregroundZeroOne.add(goldObject);
                foregroundZeroOne.add(allyObject);
                // (int)(xCoOrd * Math.random()) yields 0 to xCoOrd - 1 because Math.random is
                // below 1. With xCoOrd = 10 the x lies in 0..9, and with xCoOrd = 0 it is 0. All
                // three graphics go to one cell in a single call.
                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), foregroundZeroOne);

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), enemyObject);

                // This sendMessage overload takes no step number, while the Ken and Gouki messages
                // pass currentStepNo.
                GUI.sendMessage("System", "Ryu is now displayed");
                GUI.reportMessage(agent, "Error", "I'm lost! (Ryu)");
                GUI.reportMessage(agent, "Retraction", "Just kidding ;)");

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);

                //Agent_Y - Ken
                GUI.updateAgentLocation(agent,
                        new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())));

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), enemyObject);

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);

                GUI.sendMessage(currentStepNo, "System", "Ken is now displayed");
                GUI.reportMessage(agent, "Error", "I'm lost! (Ken)");
                GUI.reportMessage(agent, "Retraction", "Just kidding ;)");

                //Agent_Z - Gouki
                HashMap<GridPoint, ArrayList<GameGraphic>> cellMap = new HashMap<GridPoint, ArrayList<GameGraphic>>(5);
                // Each key is a fresh random point, so two draws can land on the same cell.
                // HashMap then keeps only the later list for an equal key, and fewer than four
                // cells are sent.
                GridPoint gp = new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random()));
                ArrayList<GameGraphic> objectList = new ArrayList<GameGraphic>(1);
                objectList.add(emptyObject);
                cellMap.put(gp, objectList);
                gp = new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random()));
                objectList = new ArrayList<GameGraphic>(1);
                objectList.add(obstacleObject);
                cellMap.put(gp, objectList);
                gp = new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random()));
                objectList = new ArrayList<GameGraphic>(1);
                objectList.add(emptyObject);
                cellMap.put(gp, objectList);
                gp = new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random()));
                objectList = new ArrayList<GameGraphic>(3);
                objectList.add(enemyObject);
                objectList.add(obstacleObject);
                cellMap.put(gp, objectList);
                // Sends every collected cell in one call rather than one updateGridLocation per
                // cell.
                GUI.updateGridLocations(agent, cellMap);

                GUI.updateAgentLocation(agent,
                        new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())));

                GUI.sendMessage(currentStepNo, "System", "Gouki is now displayed");
                GUI.reportMessage(agent, "Error", "I'm lost! (Gouki)");
                GUI.reportMessage(agent, "Retraction", "Just kidding ;) (GOUKI)");
                GUI.reportMessage(agent, "Assumption", "There's an enemy within my sight!");

                // All three threads raise this one shared counter, so the step a thread passes to
                // sendMessage can include other threads' increments.
                currentStepNo++;
                // Each thread starts a new turn only for its own agent, after the step counter has
                // moved.
                GUI.newTurn(agent);

                //Agent_X - Ryu
                GUI.updateAgentLocation(agent,
                        new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())));

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), depotObject);

                GridPoint location = new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random()));
                // Both calls reuse the same location object, so empty and then gold go to one
                // cell.
                GUI.updateGridLocation(agent, location, emptyObject);
                GUI.updateGridLocation(agent, location, goldObject);

                //Agent_Y - Ken
                GUI.updateAgentLocation(agent,
                        new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())));

                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);
                GUI.updateGridLocation(agent, new GridPoint((int) (xCoOrd * Math.random()), (int) (yCoOrd * Math.random())), emptyObject);
            }
            // After the last of the 100,000 passes the agent is returned to the origin.
            GUI.updateAgentLocation(agent, new GridPoint(0, 0));
        }
    }

    public static void main(String[] args) {
        //Initialize Variables
        int maximumAgents = 3;
        String gameName = "Gold Collection AI Game",
                agentName = "Secret Agent",
                title = "Agent views in the Gold Domain",
                version = "Test Sequence Version 1.2";

        ExternalAgent externalAgent = new ExternalAgentConsoleExample();

        // The three threads below each register one agent, which matches maximumAgents of 3.
        GUI = new GuiInterface(
                title,
                gameName,
                agentName,
                gridWidth,
                gridHeight,
                maximumAgents,
                externalAgent,
                defaultObject,
                emptyObject);

        //End initialize variables
        GUI.sendMessage(currentStepNo, "System", "Starting game...");

        // The threads start before setVisible, so they may register agents and send updates before
        // the window is shown.
        Thread t1 = new Thread(new Runnable_Agents());
        Thread t2 = new Thread(new Runnable_Agents());
        Thread t3 = new Thread(new Runnable_Agents());
        t1.start();
        t2.start();
        // main then spins on isAlive for all three threads, so the closing message is sent only
        // after every thread has left run.
        t3.start();

        //Launch Simulation
        GUI.setVisible(true);
        //Wait until all agent threads have finished
        while (t1.isAlive()
                || t2.isAlive()
                || t3.isAlive())
        {
        }

        //Print end message
        GUI.sendMessage("System", "End of " + version);

    }
}
