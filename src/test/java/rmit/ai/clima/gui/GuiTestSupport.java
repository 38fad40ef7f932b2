package rmit.ai.clima.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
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

	/** @return every component of the given class inside the container */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	/** Clicks, on the event thread, the button with the given text inside the container. */
	public static void press(Container container, String text) throws Exception {
		for (AbstractButton button : find(container, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				SwingUtilities.invokeLater(button::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Picks, on the event thread, an item of a menu of the current Gui's window. */
	public static void choose(String menu, String item) throws Exception {
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(gui().getGridPanel());
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu candidate = frame.getJMenuBar().getMenu(i);
			if (candidate.getText().equals(menu)) {
				press(candidate.getPopupMenu(), item);
				return;
			}
		}
		throw new AssertionError("no menu " + menu);
	}

	/** Waits for a showing dialog with the given title. */
	public static JDialog dialog(String title) throws Exception {
		List<JDialog> found = new ArrayList<JDialog>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					found.add((JDialog) window);
				}
			}
			return !found.isEmpty();
		});
		return found.get(0);
	}
}
