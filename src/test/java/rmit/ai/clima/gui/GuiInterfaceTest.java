/*
 * Exercises GuiInterface's game-facing calls: numbering agents, starting a second game, placing
 * and removing graphics, moving agents, and counting turns, with a saved replay to check them.
 * Each test builds its own game and quits it afterwards. Results are read from the agent's own tab
 * (1) and from View All (0), straight after each call and with no waiting, so the tests expect
 * these calls to take effect before they return.
 */
package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rmit.ai.clima.gui.GuiTestSupport.cell;
import static rmit.ai.clima.gui.GuiTestSupport.gui;
import static rmit.ai.clima.gui.GuiTestSupport.tabs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.gui.message.Message;
import rmit.ai.clima.gui.replay.Replay;

/**
 * Registering agents and starting games through GuiInterface.
 */
public class GuiInterfaceTest {

	/**
	 * Gives each test an empty folder for the replay file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GuiInterface guiInterface;

	@After
	public void quit() {
		guiInterface.remoteQuit();
	}

	private static GameGraphic agentGraphic(String type) {
		return new GameGraphic(type, GraphicModel.Shape.TRIANGLE, Color.BLUE, 1, false);
	}

	@Test
	public void newAgentNumbersUpToTheMaximumThenRefuses() {
		guiInterface = new GuiInterface("Game", "Agent", 5, 5, 2, null, null, null);
		assertEquals(1, guiInterface.newAgent("One", agentGraphic("A1")));
		assertEquals(2, guiInterface.newAgent("Two", agentGraphic("A2")));
		// With room for two agents, the third is refused with -1; the tab count of 3 is View All
		// plus one tab per agent.
		assertEquals(-1, guiInterface.newAgent("Three", agentGraphic("A3")));
		assertEquals(3, tabs().getTabCount());
	}

	@Test
	public void secondNewGameShowsOnlyItsOwnAgentsAtItsOwnSize() {
		guiInterface = Gui.getInterface();
		guiInterface.newGame("First", "Agent", 5, 5, 1, null);
		int first = guiInterface.newAgent("One", agentGraphic("First agent"));
		guiInterface.updateAgentLocation(first, new GridPoint(1, 1));
		guiInterface.setVisible(true);
		assertTrue(cell(1, 1, 1).contentsToString().contains("First agent"));
		Window firstWindow = SwingUtilities.getWindowAncestor(gui().getGridPanel());

		// The new 10 by 8 game must hide the first window, number its agents from 1 again, and
		// keep only its own agent's tab and check box.
		guiInterface.newGame("Title", "Second", "Agent", 10, 8, 1, null);
		int second = guiInterface.newAgent("Two", agentGraphic("Second agent"));
		guiInterface.updateAgentLocation(second, new GridPoint(7, 6));
		guiInterface.setVisible(true);
		assertFalse(firstWindow.isVisible());
		assertEquals(1, second);
		assertEquals(new Dimension(10, 8), guiInterface.getGridSize());
		assertEquals(2, tabs().getTabCount());
		assertEquals("Two", tabs().getTitleAt(1));
		assertEquals(1, gui().getCbAgentsArray().size());
		assertTrue(cell(1, 7, 6).contentsToString().contains("Second agent"));
		assertTrue(cell(0, 7, 6).contentsToString().contains("Second agent"));
	}

	private static GameGraphic thing(String type, int zOrder) {
		return new GameGraphic(type, GraphicModel.Shape.SQUARE, Color.YELLOW, zOrder, false);
	}

	/**
	 * Checks both tabs, and the assertion message names the tab that failed.
	 */
	private static void assertShown(boolean shown, String type, int x, int y) {
		assertEquals(type + " in the agent's tab", shown, cell(1, x, y).contentsToString().contains(type));
		assertEquals(type + " in View All", shown, cell(0, x, y).contentsToString().contains(type));
	}

	@Test
	public void mapContentsShowInTheAgentsTabAndViewAllAndAMovingAgentLeavesItsCell() {
		guiInterface = new GuiInterface("Game", "Agent", 6, 6, 1, null, null, null);
		int agent = guiInterface.newAgent("One", agentGraphic("Walker"));
		guiInterface.updateGridLocation(agent, new GridPoint(0, 0), thing("Gold", 4));
		guiInterface.updateGridLocation(agent, new GridPoint(1, 0), new ArrayList<GameGraphic>(Arrays.asList(thing("Wall", 5), thing("Pit", 6))));
		// Passes a step of 0 to the same calls; this and the calls above cover one graphic, a
		// list, and a map of cells.
		guiInterface.updateGridLocation(agent, 0, new GridPoint(2, 0), thing("Flag", 7));
		guiInterface.updateGridLocation(agent, 0, new GridPoint(3, 0), new ArrayList<GameGraphic>(Arrays.asList(thing("Rock", 8))));
		HashMap<GridPoint, ArrayList<GameGraphic>> cells = new HashMap<GridPoint, ArrayList<GameGraphic>>();
		cells.put(new GridPoint(4, 0), new ArrayList<GameGraphic>(Arrays.asList(thing("Tree", 9))));
		guiInterface.updateGridLocations(agent, cells);
		// Moves the one Tree list from key (4, 0) to (5, 0), so the step-0 call draws it at (5,
		// 0); that is why types lists Tree twice.
		cells.put(new GridPoint(5, 0), cells.remove(cells.keySet().iterator().next()));
		guiInterface.updateGridLocations(agent, 0, cells);
		String[] types = { "Gold", "Wall", "Flag", "Rock", "Tree", "Tree" };
		for (int x = 0; x < types.length; x++) {
			assertShown(true, types[x], x, 0);
		}
		assertShown(true, "Pit", 1, 0);
		GameGraphic bomb = thing("Bomb", 10);
		guiInterface.updateGridLocation(agent, new GridPoint(0, 1), bomb);
		// Removing the same GameGraphic object clears it from both tabs, with or without a step.
		guiInterface.removeFromGridLocation(agent, new GridPoint(0, 1), bomb);
		assertShown(false, "Bomb", 0, 1);
		guiInterface.updateGridLocation(agent, new GridPoint(0, 2), bomb);
		guiInterface.removeFromGridLocation(agent, 0, new GridPoint(0, 2), bomb);
		assertShown(false, "Bomb", 0, 2);

		guiInterface.updateAgentLocation(agent, new GridPoint(3, 3));
		guiInterface.newTurn(agent);
		guiInterface.updateAgentLocation(agent, new GridPoint(4, 4));
		// A move in a later turn takes the agent off its old cell rather than leaving a copy
		// behind.
		assertShown(false, "Walker", 3, 3);
		assertShown(true, "Walker", 4, 4);
		// Step 1 matches the current turn after one newTurn, so the agent moves again and leaves
		// (4, 4).
		guiInterface.updateAgentLocation(agent, 1, new GridPoint(5, 5));
		assertShown(false, "Walker", 4, 4);
		assertShown(true, "Walker", 5, 5);
	}

	@Test
	public void turnsAreCountedPerAgentAndCallsWithoutAStepUseTheCurrentTurn() throws Exception {
		guiInterface = new GuiInterface("Game", "Agent", 5, 5, 2, null, null, null);
		int first = guiInterface.newAgent("One", agentGraphic("A1"));
		int second = guiInterface.newAgent("Two", agentGraphic("A2"));
		// newTurn returns the turn before it advances: 0, then 1, leaving the first agent at turn
		// 2 while the second agent stays at 0.
		assertEquals(0, guiInterface.newTurn(first));
		assertEquals(1, guiInterface.newTurn(first));
		assertEquals(2, guiInterface.getCurrentTurn(first));
		assertEquals(0, guiInterface.getCurrentTurn(second));
		// None of these three calls gives a step, so each is filed under the current turn: the
		// first agent's turn 2, the latest turn 2 under agent 0, and the second agent's turn 0.
		guiInterface.reportMessage(first, "Info", "first agent's turn");
		guiInterface.sendMessage("System", "latest turn");
		guiInterface.updateAgentLocation(second, new GridPoint(1, 1));

		File file = new File(folder.getRoot(), "turns.air");
		// The replay is saved through the controller and read back by plain Java deserialization,
		// so this checks what ends up on disk.
		gui().getController().saveReplay(file);
		Replay replay;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			replay = (Replay) in.readObject();
		}
		ArrayList<String> atTwo = new ArrayList<String>();
		for (Message message : replay.getReplayStepAt(2).getAdditionMessages()) {
			atTwo.add(message.getAgentNo() + " " + message.getMessage());
		}
		// Order follows the calls, and sendMessage's entry carries agent number 0.
		assertEquals(Arrays.asList("1 first agent's turn", "0 latest turn"), atTwo);
		assertEquals(second, replay.getReplayStepAt(0).getAgentsArray().get(0).getAgentNumber());
	}
}
