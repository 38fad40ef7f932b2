package rmit.ai.clima.gui.util;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * The AboutBox class is a singleton class that provides a one-stop info on RACT GUI.
 */
public final class AboutBox
{

	/**
	 * The bundle is loaded once, at class initialisation; if "RACTGui" or either key is missing,
	 * loading the class fails.
	 */
	private static ResourceBundle resRACTGui = 
		ResourceBundle.getBundle("RACTGui");
	
	public static final String VERSION = 
		resRACTGui.getString("VERSION");
	
	public static final String BUILD_ID = 
		resRACTGui.getString("BUILD_ID");

	private static AboutBox _instance = null;

	private static String title = null;
	private static String aboutGuiMessage = null;
	private static ImageIcon logo = null;

	/**
	 * Private Constructor
	 *
	 */
	private AboutBox()
	{
		init();
	}
	
	/**
	 * Singleton retrieving instance method.
	 * @return singleton instance
	 */
	public static AboutBox instance()
	{
		if(_instance == null)
			_instance = new AboutBox();
		return _instance;
	}
	
	/**
	 * 
	 * Display the GUI
	 */
	public void show()
	{
		// With a null logo, JOptionPane falls back to the default information icon.
		JOptionPane.showMessageDialog(null, aboutGuiMessage, title, 
				JOptionPane.INFORMATION_MESSAGE, logo);
	}
	
	/**
	 * Initialize the required resources (title, message etc.)
	 */
	private void init()
	{
		title = "About RACT Agent GUI";
		aboutGuiMessage = "RACT Agent GUI\n" + VERSION
		+ "\n" + BUILD_ID + "\n\n" + "This is an" 
		+ " Agent visualising system developed by the RACT. \n"
		+ "It displays Agents' action and their views in a simple" 
		+ " yet interactive GUI \n" + "\n" + VERSION 
		+ " by Jane Doe \n" + "\nPrevious Versions: \n"
		+ "Version 1.0 by John Smith \n" + "Version 0.1 by Alex Roe";
		
		// The logo is optional: when the image resource is not found, logo stays null.
		URL url = AboutBox.class.getResource("/images/RACT.gif");
		if (url != null){
			logo = new ImageIcon(url);
		}
		
	}
	
}
