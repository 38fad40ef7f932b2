package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import rmit.ai.clima.gui.controller.Controller;
import rmit.ai.clima.gui.grid.Grid;
import rmit.ai.clima.gui.grid.GridCell;
import rmit.ai.clima.gui.grid.GridPoint;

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
		// The grid panel's first child is the tab pane.
		return (JTabbedPane) gui().getGridPanel().getComponent(0);
	}

	/** @return the cell at x, y of the grid shown in the given tab */
	public static GridCell cell(int tab, int x, int y) {
		// Each tab holds a DisplayPanel whose first child is the Grid. Cells are matched by grid
		// point, so the order they were added does not matter.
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
		waitFor(condition, true);
	}

	/** Waits up to ten seconds for the condition, letting the event thread catch up if asked. */
	private static void waitFor(BooleanSupplier condition, boolean flushEvents) throws Exception {
		boolean met = condition.getAsBoolean();
		// 200 polls of 50 ms give about ten seconds, plus the time each flush and check takes.
		for (int i = 0; i < 200 && !met; i++) {
			Thread.sleep(50);
			if (flushEvents) {
				// An empty invokeAndWait returns only after the events queued before it have run,
				// so the check sees their effect on Swing state.
				SwingUtilities.invokeAndWait(() -> { });
			}
			met = condition.getAsBoolean();
		}
		if (!met) {
			throw new AssertionError("condition not met in time");
		}
	}

	/** @return every component of the given class inside the container */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, so get(0) on the result is the first match in component tree order.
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
				// invokeLater, because a click that opens a modal dialog would hold the caller
				// until that dialog closes.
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
				// The popup menu holds its items even while closed, so the item is clicked without
				// opening the menu.
				press(candidate.getPopupMenu(), item);
				return;
			}
		}
		throw new AssertionError("no menu " + menu);
	}

	/** @return the showing frame whose title holds the text, or null */
	public static Frame frame(String title) {
		for (Frame frame : Frame.getFrames()) {
			// String.valueOf turns a null title into "null" instead of throwing.
			if (frame.isShowing() && String.valueOf(frame.getTitle()).contains(title)) {
				return frame;
			}
		}
		return null;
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
		// If several showing dialogs match, the first found is returned.
		return found.get(0);
	}

	/**
	 * Runs a demo driver's main, with its 50x50 map, until each of its three agents has moved and
	 * agents' messages show, and checks that nothing threw.
	 */
	public static void runDemo(Runnable main) throws Exception {
		List<Throwable> thrown = Collections.synchronizedList(new ArrayList<Throwable>());
		// Records exceptions from every thread, the event thread included, for the check at the
		// end.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> thrown.add(throwable));
		Thread demo = new Thread(main);
		// A daemon, so a demo that never ends does not keep the JVM running.
		demo.setDaemon(true);
		demo.start();
		waitFor(() -> frame("Agent views in the Gold Domain") != null, false);
		Map<String, Set<String>> places = new HashMap<String, Set<String>>();
		waitFor(() -> {
			for (int x = 0; x < 50; x++) {
				for (int y = 0; y < 50; y++) {
					// These are the View All tool tips for all 2,500 cells. Lines starting with
					// "Agent#" name an agent in that cell.
					for (String line : Controller.mouseMovedAtLocation(0, new GridPoint(x, y)).split("\n")) {
						if (line.startsWith("Agent#")) {
							// Keyed by the text before the first colon, such as "Agent#1". Places
							// gathered across polls are kept.
							places.computeIfAbsent(line.substring(0, line.indexOf(':')), agent -> new HashSet<String>()).add(x + "," + y);
						}
					}
				}
			}
			// An agent counts as moved once it has been seen in more than one cell.
			return places.size() == 3 && places.values().stream().allMatch(seen -> seen.size() > 1)
					&& gui().getMessageTextArea().getText().contains("Error: I'm lost!");
		}, false);
		assertEquals(Collections.emptyList(), thrown);
	}
}
