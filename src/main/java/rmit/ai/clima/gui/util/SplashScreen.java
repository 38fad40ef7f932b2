package rmit.ai.clima.gui.util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * A small window shown while the GUI starts, with an optional icon, the version and a progress bar
 * that carries the current status.
 */
public class SplashScreen extends JWindow {

	private static final long serialVersionUID = 1L;

	private JProgressBar progressBar;

	/**
	 * Builds the splash window, centred on the screen and not yet visible.
	 * 
	 * @param icon
	 *            the image to show, or null for none
	 * @param status
	 *            the status text shown first
	 * @param version
	 *            the version text
	 */
	public SplashScreen(Icon icon, String status, String version) {
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEtchedBorder());
		if (icon != null) {
			content.add(new JLabel(icon), BorderLayout.NORTH);
		}
		content.add(new JLabel(version, SwingConstants.CENTER), BorderLayout.CENTER);
		progressBar = new JProgressBar(0, 100);
		// The bar paints this string instead of a percentage, so the status text appears inside
		// the bar.
		progressBar.setStringPainted(true);
		progressBar.setString(status);
		content.add(progressBar, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		// Keep the packed height but make the window at least 320 pixels wide, so a short version
		// text still gives a readable bar.
		setSize(Math.max(getWidth(), 320), getHeight());
		// A null argument centres the window on the screen. This must come after sizing, or the
		// centring uses the old size.
		setLocationRelativeTo(null);
	}

	/**
	 * Shows a status message and how far the start has come.
	 * 
	 * @param message
	 *            the status text
	 * @param percent
	 *            progress from 0 to 100
	 */
	public void showStatus(String message, int percent) {
		progressBar.setString(message);
		// The bar's model clamps values outside 0 to 100 into that range.
		progressBar.setValue(percent);
	}

	/**
	 * Hides the splash window and releases it.
	 */
	public void close() {
		setVisible(false);
		dispose();
	}
}
