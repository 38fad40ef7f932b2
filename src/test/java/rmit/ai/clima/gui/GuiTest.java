/*
 * Opens the dialogs and windows the GUI can show and answers them as a user would: alerts, errors,
 * the Help menu's windows, and the two ways of saving messages. Each test gets a fresh 5 by 5
 * one-agent game and quits it afterwards. Dialogs are found by title, checked for their message
 * kind, and answered on the event thread.
 */
package rmit.ai.clima.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rmit.ai.clima.gui.GuiTestSupport.choose;
import static rmit.ai.clima.gui.GuiTestSupport.dialog;
import static rmit.ai.clima.gui.GuiTestSupport.find;
import static rmit.ai.clima.gui.GuiTestSupport.frame;
import static rmit.ai.clima.gui.GuiTestSupport.gui;
import static rmit.ai.clima.gui.GuiTestSupport.press;
import static rmit.ai.clima.gui.GuiTestSupport.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rmit.ai.clima.gui.util.AboutBox;

/**
 * The dialogs and windows that the menus and GuiInterface open.
 */
public class GuiTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GuiInterface guiInterface;

	@Before
	public void startGame() {
		guiInterface = new GuiInterface("Game", "Agent", 5, 5, 1, null, null, null);
	}

	@After
	public void quit() {
		guiInterface.remoteQuit();
	}

	/** Answers the dialog and gives back its message, checking its title and kind. */
	private static String answer(String title, int messageType) throws Exception {
		JDialog dialog = dialog(title);
		JOptionPane pane = find(dialog, JOptionPane.class).get(0);
		// Checking the kind catches an error that is shown as plain information, or the reverse.
		assertEquals(messageType, pane.getMessageType());
		press(dialog, "OK");
		waitFor(() -> !dialog.isShowing());
		return pane.getMessage().toString();
	}

	@Test
	public void alertsAndErrorsShowTheirTitleAndText() throws Exception {
		// Called on another thread so that, if the call waits for the dialog to close, the test
		// thread is still free to answer it.
		new Thread(() -> guiInterface.displayAlert("Heads up", "Gold found")).start();
		assertEquals("Gold found", answer("Heads up", JOptionPane.INFORMATION_MESSAGE));
		new Thread(() -> guiInterface.displayError("Oops", "Agent lost")).start();
		assertEquals("Agent lost", answer("Oops", JOptionPane.ERROR_MESSAGE));
	}

	@Test
	public void helpMenuShowsHelpUpdatesAndAboutWithVersionAndBuild() throws Exception {
		choose("Help", "Help Contents");
		waitFor(() -> frame("Help - RACT Agent GUI") != null);
		// Disposed so the help window stays closed for the menu checks that follow.
		frame("Help - RACT Agent GUI").dispose();
		choose("Help", "Check for updates...");
		assertTrue(answer("Update RACT Agent GUI", JOptionPane.INFORMATION_MESSAGE).contains("update"));
		choose("Help", "About RACT Agent GUI");
		String about = answer("About RACT Agent GUI", JOptionPane.INFORMATION_MESSAGE);
		assertTrue(about.contains(AboutBox.VERSION));
		assertTrue(about.contains(AboutBox.BUILD_ID));
	}

	/**
	 * Picks the Save item, sets the file in the chooser, and approves it. The saved file carries
	 * ".txt" after the chosen name, so "all" is written as "all.txt", and that is the file waited
	 * for and read.
	 */
	private static List<String> save(String item, File file) throws Exception {
		choose("File", item);
		JDialog dialog = dialog("Save");
		JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		File saved = new File(file.getPath() + ".txt");
		waitFor(() -> saved.exists());
		return Files.readAllLines(saved.toPath());
	}

	@Test
	public void saveWritesAllMessagesOrOnlyTheFilteredOnes() throws Exception {
		JTextArea area = gui().getMessageTextArea();
		guiInterface.sendMessage("Info", "one");
		guiInterface.sendMessage("Warn", "two");
		waitFor(() -> area.getText().contains("Info: one") && area.getText().contains("Warn: two"));
		// Box 1 is Warn, the second category reported, so after this Warn is filtered out.
		SwingUtilities.invokeAndWait(gui().getCbMessagesArray().get(1)::doClick);
		waitFor(() -> !area.getText().contains("Warn: two"));

		// Save All Messages still writes Warn even though it is hidden, while the filtered save
		// writes only what is shown.
		assertEquals(List.of("Info: one", "Warn: two"), save("Save All Messages", folder.newFile("all")));
		assertEquals(List.of("Info: one"), save("Save Filtered Messages", folder.newFile("filtered")));
	}
}
