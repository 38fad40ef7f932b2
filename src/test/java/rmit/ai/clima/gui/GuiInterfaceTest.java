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

import javax.swing.SwingUtilities;

import org.junit.Test;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.GridPoint;

/**
 * Registering agents and starting games through GuiInterface.
 */
public class GuiInterfaceTest {

	private static GameGraphic agentGraphic(String type) {
		return new GameGraphic(type, GraphicModel.Shape.TRIANGLE, Color.BLUE, 1, false);
	}

	@Test
	public void newAgentNumbersUpToTheMaximumThenRefuses() {
		GuiInterface guiInterface = new GuiInterface("Game", "Agent", 5, 5, 2, null, null, null);
		assertEquals(1, guiInterface.newAgent("One", agentGraphic("A1")));
		assertEquals(2, guiInterface.newAgent("Two", agentGraphic("A2")));
		assertEquals(-1, guiInterface.newAgent("Three", agentGraphic("A3")));
		assertEquals(3, tabs().getTabCount());
		guiInterface.remoteQuit();
	}

	@Test
	public void secondNewGameShowsOnlyItsOwnAgentsAtItsOwnSize() {
		GuiInterface guiInterface = Gui.getInterface();
		guiInterface.newGame("First", "Agent", 5, 5, 1, null);
		int first = guiInterface.newAgent("One", agentGraphic("First agent"));
		guiInterface.updateAgentLocation(first, new GridPoint(1, 1));
		guiInterface.setVisible(true);
		assertTrue(cell(1, 1, 1).contentsToString().contains("First agent"));
		Window firstWindow = SwingUtilities.getWindowAncestor(gui().getGridPanel());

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
		guiInterface.remoteQuit();
	}
}
