/*
 * Drives one game window through its menus, mouse events and GuiInterface calls, then checks what
 * a user would see. Before each test a fresh 5 by 5 game is built with one agent, drawn as a red
 * square, and a send callback that records each message sent to an agent as "agentNo message" in
 * sent. The game is quit after each test. The GUI changes on the event thread while the test runs
 * on its own thread, so most checks poll with waitFor. Two tests also record which thread changed
 * the text or tool tip, and expect the event thread every time.
 */
package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rmit.ai.clima.gui.GuiTestSupport.cell;
import static rmit.ai.clima.gui.GuiTestSupport.choose;
import static rmit.ai.clima.gui.GuiTestSupport.dialog;
import static rmit.ai.clima.gui.GuiTestSupport.find;
import static rmit.ai.clima.gui.GuiTestSupport.gui;
import static rmit.ai.clima.gui.GuiTestSupport.press;
import static rmit.ai.clima.gui.GuiTestSupport.tabs;
import static rmit.ai.clima.gui.GuiTestSupport.waitFor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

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

	/**
	 * Rebuilt before every test, so no game state carries from one test to the next.
	 */
	private GuiInterface guiInterface;
	/**
	 * The number newAgent gave the single agent; being the first agent registered, it is 1, which
	 * is why sent holds entries such as "1 hello".
	 */
	private int agent;
	/**
	 * Filled in order by the send callback, so a test can compare it with the exact list of
	 * messages it expects.
	 */
	private List<String> sent = new ArrayList<String>();

	@Before
	public void startGame() {
		// The lambda stands in for the external agent: each message typed for an agent reaches it
		// as agentNo and message, and is recorded without any agent running.
		guiInterface = new GuiInterface("Game", "Agent", 5, 5, 1,
				(agentNo, message) -> sent.add(agentNo + " " + message), null, null);
		agent = guiInterface.newAgent("One", new GameGraphic("Agent", GraphicModel.Shape.SQUARE, Color.RED, 1, false));
	}

	@After
	public void quit() {
		guiInterface.remoteQuit();
	}

	@Test
	public void exitAnsweredNoKeepsTheWindow() throws Exception {
		// Answering No must leave the main frame showing; waiting for the dialog to close first
		// makes sure the answer was handled before the frame is checked.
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
		// After Clear Messages the area is empty and the options panel drops to one component, so
		// the Info and Warn boxes are gone.
		choose("Edit", "Clear Messages");
		waitFor(() -> area.getText().isEmpty() && gui().getMessageOptionsPanel().getComponentCount() == 1);

		// Info now comes back as a new category: it is the only box, it is first, and unticking it
		// hides the new line, so no stale box from before the clear is left behind.
		guiInterface.reportMessage(agent, "Info", "three");
		waitFor(() -> area.getText().contains("Info: three"));
		assertEquals(1, gui().getCbMessagesArray().size());
		JCheckBox info = gui().getCbMessagesArray().get(0);
		assertEquals("Info", info.getText());
		assertEquals(2, gui().getMessageOptionsPanel().getComponentCount());
		// The click runs on the event thread, as Swing requires, and invokeAndWait lets it finish
		// before the polling starts.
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
		// Robot reads the real screen pixel at the cell centre, so this waits until the agent has
		// actually been painted red, not just placed in the model.
		waitFor(() -> robot.getPixelColor(centre(shown).x, centre(shown).y).equals(Color.RED));

		guiInterface.resetGUI();
		// Checked straight after resetGUI with no waiting, so the reset must clear both the
		// agent's tab (1) and View All (0) before it returns.
		assertEquals("", cell(1, 1, 1).contentsToString());
		assertEquals("", cell(0, 2, 2).contentsToString());
		// The red must also leave the screen, so the reset repaints as well as clearing the model.
		waitFor(() -> !robot.getPixelColor(centre(shown).x, centre(shown).y).equals(Color.RED));

		// The agent is still registered after the reset, so its next move draws it again in both
		// tabs.
		guiInterface.updateAgentLocation(agent, new GridPoint(3, 3));
		assertTrue(cell(1, 3, 3).contentsToString().contains("Agent"));
		assertTrue(cell(0, 3, 3).contentsToString().contains("Agent"));
	}

	/**
	 * Robot needs screen coordinates; for a 40 by 40 cell at screen (100, 200) this gives (120,
	 * 220).
	 */
	private static Point centre(GridCell cell) {
		Point point = cell.getLocationOnScreen();
		point.translate(cell.getWidth() / 2, cell.getHeight() / 2);
		return point;
	}

	@Test
	public void filtersHideUntickedCategoriesAndAgentsAndSelectAllShowsThemAgain() throws Exception {
		JTextArea area = gui().getMessageTextArea();
		// Set up before any message is sent, so every later change to the text is recorded.
		List<Boolean> onEventThread = watchEventThread(area);
		guiInterface.reportMessage(agent, "Info", "mine");
		// sendMessage posts under agent number 0 (see the replay test), so hiding agent One later
		// leaves this line showing.
		guiInterface.sendMessage("System", "everyone's");
		guiInterface.updateGridLocation(agent, new GridPoint(2, 2), new GameGraphic("Gold", GraphicModel.Shape.CIRCLE, Color.YELLOW, 4, false));
		// Each expected line ends in "\n", so this also checks that every message gets a line of
		// its own.
		waitFor(() -> area.getText().contains("Info: mine\n") && area.getText().contains("System: everyone's\n"));
		JCheckBox info = gui().getCbMessagesArray().get(0);
		assertEquals("Info", info.getText());
		assertTrue(info.isSelected());

		SwingUtilities.invokeAndWait(info::doClick);
		waitFor(() -> !area.getText().contains("Info: mine") && area.getText().contains("System: everyone's"));
		// Unticking any one box clears Select All, and clicking Select All ticks every box again.
		assertFalse(gui().getSelectAllMessageCheckBox().isSelected());
		SwingUtilities.invokeAndWait(gui().getSelectAllMessageCheckBox()::doClick);
		waitFor(() -> area.getText().contains("Info: mine"));
		assertTrue(info.isSelected());

		JCheckBox one = gui().getCbAgentsArray().get(0);
		SwingUtilities.invokeAndWait(one::doClick);
		// Unticking the agent hides its messages and also clears its Gold from View All, while its
		// own tab still shows it.
		waitFor(() -> !area.getText().contains("Info: mine") && area.getText().contains("System: everyone's"));
		assertEquals("", cell(0, 2, 2).contentsToString());
		assertTrue(cell(1, 2, 2).contentsToString().contains("Gold"));
		assertFalse(gui().getSelectAllAgentCheckBox().isSelected());
		SwingUtilities.invokeAndWait(gui().getSelectAllAgentCheckBox()::doClick);
		waitFor(() -> area.getText().contains("Info: mine"));
		assertTrue(one.isSelected());
		assertTrue(cell(0, 2, 2).contentsToString().contains("Gold"));
		// Every text change made by the filters must have happened on the event thread.
		assertFalse(onEventThread.contains(false));
	}

	/** @return, for each change to the area's text, whether it was made on the event thread */
	private static List<Boolean> watchEventThread(JTextArea area) {
		// Synchronized because the listener adds entries on whatever thread edits the document,
		// while the test reads the list on its own thread.
		List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<Boolean>());
		area.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
			}

			public void removeUpdate(DocumentEvent e) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
			}

			// Attribute changes leave the text as it is, so they are not counted.
			public void changedUpdate(DocumentEvent e) {
			}
		});
		return onEventThread;
	}

	/**
	 * Selects the tab and posts a left-button event at the cell centre straight to the panel.
	 * invokeLater is used because a click opens a modal dialog, and invokeAndWait would block
	 * until that dialog was answered.
	 */
	private static void mouseAt(int tab, GridCell cell, int id) throws Exception {
		SwingUtilities.invokeAndWait(() -> tabs().setSelectedIndex(tab));
		DisplayPanel panel = (DisplayPanel) tabs().getComponentAt(tab);
		// The event goes to the DisplayPanel rather than the cell, so the point must be converted
		// into the panel's coordinates.
		Point point = SwingUtilities.convertPoint(cell, cell.getWidth() / 2, cell.getHeight() / 2, panel);
		SwingUtilities.invokeLater(() -> panel.dispatchEvent(
				new MouseEvent(panel, id, System.currentTimeMillis(), 0, point.x, point.y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Waiting for the dialog to close keeps the next click's dialog, which has the same title,
	 * from being mistaken for this one.
	 */
	private void answerMessageDialog(String answer) throws Exception {
		JDialog dialog = dialog("Send a Message to an Agent");
		SwingUtilities.invokeAndWait(() -> find(dialog, JTextField.class).get(0).setText(answer));
		press(dialog, "OK");
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void clickOnAnAgentsCellSendsTheTypedTextToTheExternalAgent() throws Exception {
		guiInterface.updateAgentLocation(agent, new GridPoint(2, 3));
		mouseAt(1, cell(1, 2, 3), MouseEvent.MOUSE_CLICKED);
		// The same dialog opens from the agent's own tab (1) and from View All (0). The empty
		// answer sends nothing, so only "hello" and "again" reach the callback.
		answerMessageDialog("hello");
		mouseAt(0, cell(0, 2, 3), MouseEvent.MOUSE_CLICKED);
		answerMessageDialog("");
		mouseAt(0, cell(0, 2, 3), MouseEvent.MOUSE_CLICKED);
		answerMessageDialog("again");
		assertEquals(List.of("1 hello", "1 again"), sent);
		// A game with no external agent, as after Load Replay, still asks and sends nothing.
		List<Throwable> thrown = Collections.synchronizedList(new ArrayList<Throwable>());
		// The OK handler runs on the event thread, so any exception it throws is caught here
		// rather than on the test thread.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> thrown.add(throwable));
		guiInterface.newGame("Game", "Agent", 5, 5, 1, null);
		// The new game needs its window shown before its cells can be clicked.
		guiInterface.setVisible(true);
		guiInterface.updateAgentLocation(guiInterface.newAgent("Two", new GameGraphic("Agent", GraphicModel.Shape.SQUARE, Color.RED, 1, false)), new GridPoint(1, 1));
		waitFor(() -> cell(0, 1, 1).isShowing());
		mouseAt(0, cell(0, 1, 1), MouseEvent.MOUSE_CLICKED);
		answerMessageDialog("nobody hears");
		// An empty invokeAndWait lets the queued OK handling finish before thrown is checked.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(List.of(), thrown);
	}

	@Test
	public void tooltipNamesTheAgentTheLocationAndTheContentsOnSeveralLines() throws Exception {
		guiInterface.updateAgentLocation(agent, new GridPoint(2, 3));
		DisplayPanel panel = (DisplayPanel) tabs().getComponentAt(0);
		List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<Boolean>());
		// Records the thread behind every change to the tool tip text, so the last assertion can
		// require the event thread.
		panel.addPropertyChangeListener(JComponent.TOOL_TIP_TEXT_KEY, e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		mouseAt(0, cell(0, 2, 3), MouseEvent.MOUSE_MOVED);
		waitFor(() -> panel.getToolTipText() != null);
		String[] lines = panel.getToolTipText().split("\n");
		assertEquals("Agent#1: One", lines[0]);
		assertEquals("Location: (2, 3)", lines[1]);
		// The contents line keeps a trailing ", " after each graphic.
		assertEquals("Contents: FG: Agent, ", lines[2]);
		JToolTip tip = panel.createToolTip();
		tip.setTipText("one line");
		int oneLine = tip.getPreferredSize().height;
		tip.setTipText(panel.getToolTipText());
		// Three lines must be taller than two single lines, which only holds if each "\n" really
		// breaks the line in the panel's own tool tip class.
		assertTrue(tip.getPreferredSize().height > 2 * oneLine);
		mouseAt(0, cell(0, 3, 3), MouseEvent.MOUSE_MOVED);
		mouseAt(0, cell(0, 4, 3), MouseEvent.MOUSE_MOVED);
		SwingUtilities.invokeAndWait(() -> { });
		// After two quick moves and a flush, the tip must describe the last cell; with no agent
		// there, the location becomes the first line.
		assertEquals("Location: (4, 3)", panel.getToolTipText().split("\n")[0]);
		assertFalse(onEventThread.contains(false));
	}
}
