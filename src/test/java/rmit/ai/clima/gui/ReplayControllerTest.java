/*
 * Records a two-agent game over two turns, saves it as a replay, then loads it into a fresh GUI
 * and drives the "Replay Controller" window with Next and First. At each step it checks the step
 * label, where each agent's graphic sits and what the message area holds. A second test writes a
 * serialized object that is not a replay. It expects an "IO Exception" dialog, no controller
 * window, and the GUI left running with a single tab. GuiTestSupport helpers find frames, dialogs,
 * tabs and cells and press buttons.
 */
package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rmit.ai.clima.gui.GuiTestSupport.cell;
import static rmit.ai.clima.gui.GuiTestSupport.dialog;
import static rmit.ai.clima.gui.GuiTestSupport.find;
import static rmit.ai.clima.gui.GuiTestSupport.frame;
import static rmit.ai.clima.gui.GuiTestSupport.gui;
import static rmit.ai.clima.gui.GuiTestSupport.press;
import static rmit.ai.clima.gui.GuiTestSupport.tabs;
import static rmit.ai.clima.gui.GuiTestSupport.waitFor;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.GridPoint;

/**
 * Saving a game as a replay, loading it in a fresh window and stepping through it.
 */
public class ReplayControllerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads the replay's step counter: true when any JLabel in the window has exactly this text.
	 */
	private static boolean showsStep(Frame window, String text) {
		return find(window, JLabel.class).stream().anyMatch(label -> text.equals(label.getText()));
	}

	@Test
	public void savedGameReplaysItsAgentsMovesAndMessagesStepByStep() throws Exception {
		GuiInterface game = new GuiInterface("Game", "Agent", 6, 6, 2, null, null, null);
		int first = game.newAgent("A", new GameGraphic("First", GraphicModel.Shape.SQUARE, Color.RED, 1, false));
		int second = game.newAgent("B", new GameGraphic("Second", GraphicModel.Shape.CIRCLE, Color.BLUE, 2, false));
		game.reportMessage(first, "Info", "step zero");
		game.updateAgentLocation(first, new GridPoint(1, 1));
		game.updateAgentLocation(second, new GridPoint(2, 2));
		// The message and moves before these newTurn calls form step 0 and those after form step
		// 1, which is why the loaded replay reports "Step 0 of 1".
		game.newTurn(first);
		game.newTurn(second);
		game.reportMessage(first, "Info", "step one");
		game.updateAgentLocation(first, new GridPoint(3, 3));
		game.updateAgentLocation(second, new GridPoint(4, 4));
		File file = new File(folder.getRoot(), "game.air");
		gui().getController().saveReplay(file);
		// The recording game is quit before a separate viewer starts, so everything shown
		// afterwards comes from the file.
		game.remoteQuit();

		GuiInterface viewer = new GuiInterface("", "", 25, 25, 0, null, null, null);
		gui().getController().loadReplay(file);
		Frame window = frame("Replay Controller");
		assertTrue(showsStep(window, "Step 0 of 1"));
		// Loading adds a tab per agent after the first tab, giving three, with B last.
		assertEquals(3, tabs().getTabCount());
		assertEquals("B", tabs().getTitleAt(2));
		assertTrue(cell(1, 1, 1).contentsToString().contains("First"));
		assertTrue(cell(0, 2, 2).contentsToString().contains("Second"));
		JTextArea area = gui().getMessageTextArea();
		// Messages are polled with waitFor because the text area may fill after the step is shown.
		waitFor(() -> area.getText().contains("Info: step zero"));

		press(window, "Next");
		// Next moves to step 1, so First's graphic is now at (3, 3) and no longer at (1, 1).
		waitFor(() -> showsStep(window, "Step 1 of 1") && cell(1, 3, 3).contentsToString().contains("First"));
		assertFalse(cell(1, 1, 1).contentsToString().contains("First"));
		waitFor(() -> area.getText().contains("Info: step one"));

		// First returns to step 0 and restores the earlier positions and message.
		press(window, "First");
		waitFor(() -> showsStep(window, "Step 0 of 1") && cell(1, 1, 1).contentsToString().contains("First"));
		assertFalse(cell(1, 3, 3).contentsToString().contains("First"));
		waitFor(() -> area.getText().contains("Info: step zero"));
		// The pause gives any late update time to arrive before checking that step one's message
		// was taken out of the area.
		Thread.sleep(500);
		assertFalse(area.getText().contains("step one"));
		window.dispose();
		viewer.remoteQuit();
	}

	@Test
	public void fileThatIsNotAReplayGivesAnErrorAndChangesNothing() throws Exception {
		File file = new File(folder.getRoot(), "other.air");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			// A serialized java.io.File is a readable object stream but not a replay.
			out.writeObject(new File("outside the replay model"));
		}
		GuiInterface viewer = new GuiInterface("", "", 25, 25, 0, null, null, null);
		// loadReplay runs on its own thread so this thread stays free to press OK on the error
		// dialog; join then waits up to ten seconds.
		Thread load = new Thread(() -> gui().getController().loadReplay(file));
		load.start();
		press(dialog("IO Exception"), "OK");
		load.join(10000);
		assertFalse(load.isAlive());
		// A failed load opens no controller, keeps the GUI started and adds no tabs.
		assertEquals(null, frame("Replay Controller"));
		assertTrue(gui().isStarted());
		assertEquals(1, tabs().getTabCount());
		viewer.remoteQuit();
	}
}
