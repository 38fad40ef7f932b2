package rmit.ai.clima.gui;

import java.util.function.BooleanSupplier;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import rmit.ai.clima.gui.grid.Grid;
import rmit.ai.clima.gui.grid.GridCell;

/**
 * Reaches into the window that the current Gui shows.
 */
public class GuiTestSupport {

	/** @return the current Gui */
	public static Gui gui() {
		return Gui.instance(null);
	}

	/** @return the tabs holding each agent's view, "View All" first */
	public static JTabbedPane tabs() {
		return (JTabbedPane) gui().getGridPanel().getComponent(0);
	}

	/** @return the cell at x, y of the grid shown in the given tab */
	public static GridCell cell(int tab, int x, int y) {
		Grid grid = (Grid) ((DisplayPanel) tabs().getComponentAt(tab)).getComponent(0);
		for (int i = 0; i < grid.getComponentCount(); i++) {
			GridCell cell = (GridCell) grid.getComponent(i);
			if (cell.getGridPoint().x == x && cell.getGridPoint().y == y) {
				return cell;
			}
		}
		throw new AssertionError("no cell at " + x + ", " + y);
	}

	/** Waits up to ten seconds for the condition, then fails. */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> { });
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not met in time");
		}
	}
}
