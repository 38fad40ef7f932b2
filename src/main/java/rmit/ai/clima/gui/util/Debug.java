package rmit.ai.clima.gui.util;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A simple window that shows debug messages.
 */
public class Debug {

	private JFrame baseFrame;
	private JScrollPane spMessages;
	private JTextArea taMessages;
	/**
	 * Creates a new instance of Debug 
	 */
	public Debug(boolean visible) {
		initComponents();
		// The frame is always built first; the caller only chooses whether it starts visible.
		baseFrame.setVisible(visible);
	}
	/**
	 * Initiatize GUI components
	 */

	private void initComponents() {
		baseFrame = new JFrame();
		spMessages = new JScrollPane();
		taMessages = new JTextArea();

		baseFrame.setTitle("Debug Window");
		Container baseFrameContentPane = baseFrame.getContentPane();
		baseFrameContentPane.setLayout(new BorderLayout(5, 5));

		taMessages.setEditable(false);
		taMessages.setColumns(16);
		taMessages.setLineWrap(true);
		spMessages.setViewportView(taMessages);

		baseFrameContentPane.add(spMessages, BorderLayout.CENTER);
		baseFrame.setSize(640, 480);
	}
	/**
	 * Method for remotely putting debug message to the window
	 * @param debugMessage
	 */

	public void printDebug(String debugMessage) {
		taMessages.append(debugMessage + "\n");
		// Moving the caret to the end of the document scrolls the view to the newest message.
		taMessages.setCaretPosition(taMessages.getDocument().getLength());
	}
	/**
	 * Used for exiting the debug window
	 */

	public void remoteQuit() {
		// Only hides the frame without disposing it, so later printDebug calls still append text.
		baseFrame.setVisible(false);
	}
}
