package rmit.ai.clima.gui;

/**
 * This class is used to start the Agents Gui (if you need an immediate
 * AgentsGUI to be run from the command line).
 * 
 */
public class MainGuiFrame {

	private static GuiInterface GUIFrame = null;

	/**
	 * The main method used to create and set visible a new Agents GUI Frame
	 * (without spawning any agents).
	 * 
	 * @param args
	 *            the command line arguments, ignored by this method.
	 */
	public static void main(String[] args) {
		// Builds a 25 by 25 grid with no external agent or graphics; construction already shows
		// the window.
		GUIFrame = new GuiInterface("", "", 25, 25, 0, null, null, null);
		GUIFrame.setVisible(true);
	}
}
