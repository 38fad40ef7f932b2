package rmit.ai.clima.gui.util;

import javax.swing.JToolTip;

/**
 * A tool tip that shows each line of its text, split at "\n", as a line of its own.
 */
public class MultiLineToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	/**
	 * Sets the text, turned into HTML so each line of it is shown on its own line.
	 * 
	 * @param tipText
	 *            the text to show, lines separated by "\n"
	 */
	@Override
	public void setTipText(String tipText) {
		if (tipText != null) {
			// Replace & first, or the &lt; and &gt; added next would become &amp;lt; and &amp;gt;.
			tipText = "<html>" + tipText.replace("&", "&amp;").replace("<", "&lt;")
					.replace(">", "&gt;").replace("\n", "<br>") + "</html>";
		}
		super.setTipText(tipText);
	}
}
