/*
 * Starts a GUI through GuiInterface with a 25 by 25 grid and then inspects the window that Gui
 * exposes. It checks that the frame is visible and has File, Edit and Help menus. It checks that
 * the first tab, "View All", holds a Grid with one component per cell whose cells stretch to its
 * far corner. The session is quit at the end.
 */
package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import rmit.ai.clima.gui.grid.Grid;

/**
 * The start: the GUI built the way MainGuiFrame builds it.
 */
public class MainGuiFrameTest {

	@Test
	public void startShowsMenusAndA25By25GridFillingViewAll() throws Exception {
		GuiInterface guiInterface = new GuiInterface("", "", 25, 25, 0, null, null, null);
		// An empty invokeAndWait returns only after work queued earlier on the event thread has
		// run, so the window is in place before it is inspected.
		SwingUtilities.invokeAndWait(() -> { });
		Gui gui = Gui.instance(null);
		// The grid panel is the anchor used to reach its enclosing frame.
		Window frame = SwingUtilities.getWindowAncestor(gui.getGridPanel());
		assertTrue(frame.isVisible());
		JMenuBar menus = ((JFrame) frame).getJMenuBar();
		assertEquals("File", menus.getMenu(0).getText());
		assertEquals("Edit", menus.getMenu(1).getText());
		assertEquals("Help", menus.getMenu(2).getText());

		JTabbedPane tabs = (JTabbedPane) gui.getGridPanel().getComponent(0);
		assertEquals("View All", tabs.getTitleAt(0));
		Grid grid = (Grid) ((DisplayPanel) tabs.getComponentAt(0)).getComponent(0);
		assertEquals(25 * 25, grid.getComponentCount());
		// the last cell reaches the grid's far corner, so the cells fill the tab
		Component last = grid.getComponent(25 * 25 - 1);
		// A width over 300 rules out a collapsed grid; the 25-pixel slack allows leftover from
		// dividing the width among 25 cells, e.g. 610 wide gives 24 per cell, ending at 600, a gap
		// of 10.
		assertTrue(grid.getWidth() > 300);
		assertTrue(Math.abs(grid.getWidth() - (last.getX() + last.getWidth())) < 25);
		assertTrue(Math.abs(grid.getHeight() - (last.getY() + last.getHeight())) < 25);
		guiInterface.remoteQuit();
	}
}
