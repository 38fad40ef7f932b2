package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rmit.ai.clima.gui.GuiTestSupport.cell;
import static rmit.ai.clima.gui.GuiTestSupport.choose;
import static rmit.ai.clima.gui.GuiTestSupport.dialog;
import static rmit.ai.clima.gui.GuiTestSupport.gui;
import static rmit.ai.clima.gui.GuiTestSupport.press;
import static rmit.ai.clima.gui.GuiTestSupport.waitFor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.GridCell;
import rmit.ai.clima.gui.grid.GridPoint;

/**
 * The menus and calls that clear, reset and exit, as the window runs them.
 */
public class ControllerTest {

	private GuiInterface guiInterface;
	private int agent;

	@Before
	public void startGame() {
		guiInterface = new GuiInterface("Game", "Agent", 5, 5, 1, null, null, null);
		agent = guiInterface.newAgent("One", new GameGraphic("Agent", GraphicModel.Shape.SQUARE, Color.RED, 1, false));
	}

	@After
	public void quit() {
		guiInterface.remoteQuit();
	}

	@Test
	public void exitAnsweredNoKeepsTheWindow() throws Exception {
		choose("File", "Exit");
		JDialog exit = dialog("Exit");
		press(exit, "No");
		waitFor(() -> !exit.isShowing());
		assertTrue(SwingUtilities.getWindowAncestor(gui().getGridPanel()).isVisible());
	}

	@Test
	public void clearMessagesLetsACategorySeenBeforeBeFilteredAgain() throws Exception {
		JTextArea area = gui().getMessageTextArea();
		guiInterface.reportMessage(agent, "Info", "one");
		guiInterface.reportMessage(agent, "Warn", "two");
		waitFor(() -> area.getText().contains("Warn: two") && area.getText().contains("Info: one"));
		choose("Edit", "Clear Messages");
		waitFor(() -> area.getText().isEmpty() && gui().getMessageOptionsPanel().getComponentCount() == 1);

		guiInterface.reportMessage(agent, "Info", "three");
		waitFor(() -> area.getText().contains("Info: three"));
		assertEquals(1, gui().getCbMessagesArray().size());
		JCheckBox info = gui().getCbMessagesArray().get(0);
		assertEquals("Info", info.getText());
		assertEquals(2, gui().getMessageOptionsPanel().getComponentCount());
		SwingUtilities.invokeAndWait(info::doClick);
		waitFor(() -> !area.getText().contains("Info: three"));
	}

	@Test
	public void resetEmptiesTheShownGridAndTheNextMoveDrawsTheAgent() throws Exception {
		guiInterface.updateAgentLocation(agent, new GridPoint(1, 1));
		guiInterface.newTurn(agent);
		guiInterface.updateGridLocation(agent, new GridPoint(2, 2), new GameGraphic("Gold", GraphicModel.Shape.CIRCLE, Color.YELLOW, 4, false));
		GridCell shown = cell(0, 1, 1);
		Robot robot = new Robot();
		waitFor(() -> robot.getPixelColor(centre(shown).x, centre(shown).y).equals(Color.RED));

		guiInterface.resetGUI();
		assertEquals("", cell(1, 1, 1).contentsToString());
		assertEquals("", cell(0, 2, 2).contentsToString());
		waitFor(() -> !robot.getPixelColor(centre(shown).x, centre(shown).y).equals(Color.RED));

		guiInterface.updateAgentLocation(agent, new GridPoint(3, 3));
		assertTrue(cell(1, 3, 3).contentsToString().contains("Agent"));
		assertTrue(cell(0, 3, 3).contentsToString().contains("Agent"));
	}

	private static Point centre(GridCell cell) {
		Point point = cell.getLocationOnScreen();
		point.translate(cell.getWidth() / 2, cell.getHeight() / 2);
		return point;
	}
}
