package rmit.ai.clima.gui.util;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 
 * The HelpWindow class provide generic help for the RACT GUI
 *
 */
public class HelpWindow {

	private JFrame baseFrame;
	private String baseFrameTitle = "Help - RACT Agent GUI";
	
	private static HelpWindow _instance = null;
	/**
	 * 
	 * @return the singleton instance
	 */
	public static HelpWindow instance()
	{
		// The frame is built on the first call, so every caller shows and hides the same window.
		if(_instance == null)
			_instance = new HelpWindow();
		return _instance;
	}
	/**
	 * Creates a new instance of HelpWindow
	 */
	private HelpWindow() {
		baseFrame = new JFrame();
		baseFrame.setTitle(baseFrameTitle);
		baseFrame.setMinimumSize(new Dimension(800, 600));
		baseFrame.setLayout(new BorderLayout(1, 1));
		baseFrame.add(new JLabel("Help System will be provided soon.", SwingConstants.CENTER), BorderLayout.CENTER);
		// The window starts hidden and appears only through setVisible(true).
		baseFrame.setVisible(false);
	}

	/**
	 * 
	 * Show or Hide HelpWindow
	 * @param isVisible
	 */
	public void setVisible(boolean isVisible) {
		baseFrame.setVisible(isVisible);
	}

}
