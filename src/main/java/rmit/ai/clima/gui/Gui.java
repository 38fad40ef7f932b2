package rmit.ai.clima.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import rmit.ai.clima.gui.controller.Controller;
import rmit.ai.clima.gui.util.AboutBox;
import rmit.ai.clima.gui.util.Debug;
import rmit.ai.clima.gui.util.ExtensionFilter;
import rmit.ai.clima.gui.util.HelpWindow;
import rmit.ai.clima.gui.util.SplashScreen;

public class Gui {
	private static Gui _instance = null;
	
	private JPanel pAgent;
	private JPanel pMessageOptions;
	private JTextArea taMessages;
	private GridPanel pGrid;
	
	private JFrame baseFrame;
	private boolean guiStarted = false;
	
	// Menu items
	private JMenuBar mbTop; // The top *bar* itself.
	private JMenu mFile; // File Menu
	private JMenuItem miLoadReplay; // Load an agent replay
	private JMenuItem miSaveMessages; // 'Save All Messages' Menu Item
	private JMenuItem miSaveFilteredMessages; // 'Save Visible/Filtered Messages' Menu Item
	private JMenuItem miSaveReplay; // 'Save Replay' Menu Item
	private JMenuItem miExit; // 'Exit' Menu Item
	
	private JMenu mEdit; // Edit Menu
	private JMenuItem miClearMessages; // 'Clear Messages' Menu Item
	
	private JMenu menuHelp; // Help Menu
	private JMenuItem menuItemHelpContents; // Submenu of the Help Menu with help content
	private JMenuItem menuItemHelpUpdates; // Submenu of the Help Menu for future updates
	private JMenuItem menuItemHelpAbout; // Submenu of the Help Menu referring to about
	
	// End Menu items
	
	// The check boxes associated with the agent and the messages
	private JCheckBox cbAgentAll;
	private JCheckBox cbMessageAll;
	
	// Panel that will hold the Label and the Checkboxes
	private JPanel pMessageOptionHolder;
	private JLabel lblMessageOptions;
	
	private JSplitPane splitMain;
	private JPanel pGameHolder;
	private JPanel pMessages;
	private JLabel lblMessageTitle;
	private JScrollPane spMessages;
	
	private ArrayList<JCheckBox> cbMessagesArray = new ArrayList<JCheckBox>();
	private ArrayList<JCheckBox> cbAgentsArray = new ArrayList<JCheckBox>();
	
	// File and File Dialog attributes
	private String replayDescription = "An AI game replay file (.air)";
	private String replayExtension = ".air";
	private JFileChooser fcReplay = new JFileChooser();
	private ExtensionFilter extensionFilterReplay = new ExtensionFilter (replayDescription, replayExtension);
	private String messageLogDescription = "A log file of the messages (.txt)";
	private String messageLogExtension = ".txt";
	private JFileChooser fcSaveLog = new JFileChooser();
	private ExtensionFilter extensionFilterSaveLog = new ExtensionFilter (messageLogDescription, messageLogExtension);
	private String frameTitle = "Agent GUI";
	private String defaultFrameTitle = "RACT Agent GUI";
	
	// Debugger window
	private Debug debugWindow = null;
	
	private SplashScreen splash = null;

	private Controller controller;

	/**
	 * Singleton Pattern.
	 * Returns an instance of the GUI, passing along an already created splash screen
	 * 
	 * @param debugger
	 * @param splash
	 * @return GUI instance
	 */
	static Gui instance(Debug debugger, SplashScreen splash) {
		// Only the first call of either overload after the start or after remoteQuit builds the
		// GUI. Later calls return it and ignore their arguments, so that call alone fixes whether a
		// splash screen is used.
		if(_instance == null){
			_instance = new Gui(debugger, splash);
		}
		return _instance;
	}
	
	/**
	 * Singleton Pattern
	 * Returns an instance of the GUI by itself
	 * 
	 * @param debugger
	 * @return GUI instance
	 */
	static Gui instance(Debug debugger) {
		if(_instance == null){
			_instance = new Gui(debugger);
		}
		return _instance;
	}
	
	/**
	 * Returns the GUI Interface so the GUI can be programmed
	 * 
	 * @return The interface to the GUI, allowing it to be progrrammed.
	 */
	public static GuiInterface getInterface() {
		return GuiInterface.instance();
	}
	
	/**
	 * Private constructor.
	 * Creates a GUI object with a Debug and SplashScreen object
	 * 
	 * @param debugger
	 * @param splash
	 */
	private Gui(Debug debugger, SplashScreen splash) {
		debugWindow = debugger;
		
		// splash must be assigned before init(), which reports progress to it.
		this.splash = splash;
		
		init();
	}
	
	/**
	 * Private constructor.
	 * Creates a GUI object with only a debug object
	 * 
	 * @param debugger
	 */
	private Gui(Debug debugger) {
		debugWindow = debugger;
		
		splash = null;
		
		init();
	}
	
	/**
	 * Method which adds Agent Names to the Agents Panel
	 * 
	 * @param newAgentCheckBox
	 */
	public void addAgentCheckBox(JCheckBox newAgentCheckBox){
		// Add the incoming CheckBox to the pnlAgent
		pAgent.add(newAgentCheckBox);
		// The list keeps the same order as the panel from slot 1 onward, behind the 'Select All'
		// box added in initComponents.
		cbAgentsArray.add(newAgentCheckBox);
		refresh(newAgentCheckBox);
	    
	    // Validate the pnlAgent Panel
		refresh(pAgent);
	}
	
	/**
	 * Function which adds agent's view per tab.
	 * 
	 * @param	agentName					Title of the tab
	 * @param	displayPanelToAdd			Panel containing an agent's grid view
	 */
	public void addAgentDisplayPanel(String agentName, DisplayPanel displayPanelToAdd) {
		pGrid.addDisplayPane(agentName, displayPanelToAdd);
	}
	
	/**
	 * This must be called before any menu item or check-box action, since those call controller,
	 * which starts as null.
	 */
	public void addController(Controller newController) {
		controller = newController;
	}
	
	/**
	 * Method which adds Message Names to the Message Options panel 
	 * 
	 * @param newMessageCheckBox
	 */
	public void addMessageCheckBox(JCheckBox newMessageCheckBox){
		// Add the incoming CheckBox to the pMessageOptions
		pMessageOptions.add(newMessageCheckBox);
		cbMessagesArray.add(newMessageCheckBox);
		refresh(newMessageCheckBox);
	    
	    // Validate the pnlMessageOptions Panel
		refresh(pMessageOptions);
	}
	
	/**
	 * Creates an alert for the user
	 * 
	 * @param alertTitle
	 * @param alertMessage
	 */
	public void createAlert(String alertTitle, String alertMessage) {
		JOptionPane.showMessageDialog(baseFrame, alertMessage, alertTitle, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Creates an error for the user
	 * 
	 * @param errorTitle
	 * @param errorMessage
	 */
	public void createError(String errorTitle, String errorMessage) {
		JOptionPane.showMessageDialog(baseFrame, errorMessage, errorTitle, JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Returns the Agent Panel
	 * 
	 * @return pAgent
	 */
	public synchronized JPanel getAgentPanel(){
		return pAgent;
	}
	
	/**
	 * Returns an ArrayList of Agent CheckBoxes
	 * 
	 * @return cbAgentsArray
	 */
	public ArrayList<JCheckBox> getCbAgentsArray() {
		// The list itself is returned, so changes made by callers alter the GUI's own list; the
		// same holds for the message list.
		return cbAgentsArray;
	}
	
	/**
	 * Returns an ArrayList of Message CheckBoxes
	 * 
	 * @return cbMessagesArray
	 */
	public ArrayList<JCheckBox> getCbMessagesArray() {
		return cbMessagesArray;
	}
	
	/**
	 * Returns the controller linked to this GUI.
	 * 
	 * @return controller
	 */
	public Controller getController() {
		return this.controller;
	}
	
	/**
	 * Function that returns the main grid display of the GUI
	 * 
	 * @return	pGrid	Grid panel with all the different agents' views
	 */
	@Deprecated
	public GridPanel getGridPanel() {
		return pGrid;
	}
	
	/**
	 * Returns the Message Options Panel
	 * 
	 * @return pMessageOptions
	 */
	public synchronized JPanel getMessageOptionsPanel(){
		return pMessageOptions;
	}
	
	/**
	 * Returns the Messages TextArea
	 * 
	 * @return taMessages
	 */
	public synchronized JTextArea getMessageTextArea(){
		return taMessages;
	}
	
	/**
	 * Returns the agent's Select All check box
	 * 
	 * @return cbAgentAll
	 */
	public synchronized JCheckBox getSelectAllAgentCheckBox(){
		return cbAgentAll;
	}
	
	/**
	 * Returns the messages' Select All check box
	 * 
	 * @return cbMessageAll
	 */
	public synchronized JCheckBox getSelectAllMessageCheckBox(){
		return cbMessageAll;
	}
	
	/**
	 * Checks whether or not this GUI has started
	 * 
	 * @return	True if the GUI is running, false otherwise
	 */
	public boolean isStarted() {
		return guiStarted;
	}
	
	/**
	 * Allows a component to be refreshed to show changes made to or by the component
	 * 
	 * @param component	Swing component to refresh
	 */
	public void refresh(Component component){
		// Invalidate the component to make sure that it's ready for changes
		component.invalidate();
	    
	    // Validate the component so that the changes to it are reflected
		component.validate();
	    
	    // Repaint the component to update visible changes
		component.repaint();
	}
	
	/**
	 * Switch off the GUI that has been remotely loaded
	 */
	public void remoteQuit() {
		// Set the GUI to not running
		guiStarted = false;
		
		// Quietly hide and dispose of the window
		baseFrame.setVisible(false);
		// Only the window is closed here; neither controller.exit() nor System.exit is called.
		baseFrame.dispose();
		// The next call to instance builds a fresh GUI
		_instance = null;
	}
	
	/**
	 * Refreshes the GUI, primarily to update the Message Options Panel when a new agent is added
	 */
	public void repaint(){
		// A JFrame's only direct child is its root pane, so this repaints the whole window through
		// it.
		Component[] componentsInGUI = baseFrame.getComponents();
		for(int i = 0; i < componentsInGUI.length; i++){
			componentsInGUI[i].repaint();
		}
	}
	
	/**
	 * Set the title of the GUI
	 * 
	 * @param title	The string that will be displayed in the GUI's title bric
	 */
	void setTitle(final String title) {
		// Each call prepends to the current frame title, so calling it or setGameName more than
		// once stacks the prefixes.
		String title_ = title + " - " + baseFrame.getTitle();
		
		baseFrame.setTitle(title_);
		
		frameTitle = title_; // Creating a class variable so that it can be used for other GUI-related purposes
		// Spaces become underscores only in the default save-log name; the window keeps the spaced
		// title. With title "Run" and frame title "RACT Agent GUI", the frame shows "Run - RACT
		// Agent GUI" and the log defaults to "Run_-_RACT_Agent_GUI_<dd-MM-yy_hh-mm>.txt".
		frameTitle = frameTitle.replace(' ', '_'); // Translate spaces to underscores
		// Set the default name for the save log
		File f = new File (frameTitle + "_" + getDateTime() + ".txt");
		fcSaveLog.setSelectedFile(f);
	}
	
	/**
	 * Set the game name in the GUI
	 * 
	 * @param gameName
	 */
	void setGameName(final String gameName) {
		// This prepends like setTitle but leaves the default save-log name unchanged.
		String title = gameName + " - " + baseFrame.getTitle();
		
		baseFrame.setTitle(title);
	}
	
	/**
	 * Set the label above the Agent Messages text box
	 * 
	 * @param agentName
	 */
	void setMessageLabel(String agentName){
		lblMessageTitle.setText(agentName + " Messages:");
	}
	
	/**
	 * Sets the visibility of the GUI window
	 * 
	 * @param isVisible True if the GUI will be visible, false otherwise
	 */
	public void setVisible(boolean isVisible) {
		baseFrame.setVisible(isVisible);
		// guiStarted mirrors visibility, so hiding the window makes isStarted() return false.
		guiStarted = isVisible;
	}
	
	/**
	 * Initialises the GUI with the set of controls and SystemMessages required to run a game.
	 */
	public void init() {
		// splash is null when the GUI is built through the one-argument constructor.
		if (splash != null) {
			splash.showStatus("Initilising GUI Components..", 60);
		}
		
		// Each call builds a new frame and new components and replaces the fields that held the
		// old ones.
		initComponents();
		
		setupFileChoosers();
		
		if (splash != null) {
			splash.showStatus("GUI Components loaded...", 80);
		}
	}
	
	/**
	 * Every component from slot 1 onward is cast to JCheckBox, so pAgent must hold only check
	 * boxes after 'Select All', or this throws ClassCastException. controller must already be set
	 * through addController, or the last line throws NullPointerException.
	 */
	private synchronized void cbAgentAllActionPerformed(ActionEvent e) {
		// Get the total number of components in the Agents panel
		int numOfComponents = pAgent.getComponentCount();
		
		// The 'Select All' check box occupies the zero slot, so the agent check boxes start at slot 1
		for(int currentComponentId = 1; currentComponentId < numOfComponents; currentComponentId ++){
			// Cast the component to a JCheckBox
			JCheckBox currentCheckBox = (JCheckBox)pAgent.getComponent(currentComponentId);
			
			// For each component found within the panel, 'select' that checkbox
			currentCheckBox.setSelected(cbAgentAll.isSelected());
		}
		
		this.controller.agentCheckBoxAction();
	}
	
	/**
	 * Action Listener for the 'Select All' Check box selected for SystemMessages
	 * 
	 * @param e
	 */
	private void cbMessageAllActionPerformed(ActionEvent e){
		// Get the total number of components in the Message Options panel
		int numOfComponents = pMessageOptions.getComponentCount();
		
		// The 'Select All' check box occupies the zero slot, so the message check boxes start at slot 1
		for(int currentComponentId = 1; currentComponentId < numOfComponents; currentComponentId ++){
			// Cast the component to a JCheckBox
			JCheckBox currentCheckBox = (JCheckBox)pMessageOptions.getComponent(currentComponentId);
			
			// For each component found within the panel, 'select' that checkbox
			currentCheckBox.setSelected(cbMessageAll.isSelected());
		}

		// As with the agent panel, every component after slot 0 of pMessageOptions is cast to
		// JCheckBox. controller is null until addController has been called.
		this.controller.messageCheckBoxAction();
	}
	
	/**
	 * Closes the GUI Window Frame
	 */
	private synchronized void exit(){
		//Is called by the close button as well as [Menu] Exit.
		int exit = JOptionPane.showConfirmDialog(baseFrame, "Are you sure you want to exit?", 
				"Exit", JOptionPane.YES_NO_OPTION);
		
		if (exit == JOptionPane.YES_OPTION) {
			controller.exit();
		}
	}
	
	/**
	 * Format the date as 'dd-MM-yy_hh-mm', eg. 01 January 2011 3.00 PM would be 01-01-11_03-00
	 * 
	 * @return	String containing the date and time in a predefined format
	 */
	private String getDateTime() {
		// hh is the 12-hour clock with no AM/PM marker, so 3.00 AM and 3.00 PM give the same text.
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy_hh-mm");
		
		Date date = new Date();
		
		return dateFormat.format(date);
	}
	
	private void initComponents() {
		pGrid = new GridPanel();
		
		baseFrame = new JFrame();
		
		mbTop = new JMenuBar();
		mFile = new JMenu();
		miLoadReplay = new JMenuItem();
		miSaveMessages = new JMenuItem();
		miSaveFilteredMessages = new JMenuItem();
		miSaveReplay = new JMenuItem();
		miExit = new JMenuItem();
		mEdit = new JMenu();
		miClearMessages = new JMenuItem();
		menuHelp = new JMenu();
		menuItemHelpContents = new JMenuItem();
		menuItemHelpUpdates = new JMenuItem();
		menuItemHelpAbout = new JMenuItem();
		
		pAgent = new JPanel();
		cbAgentAll = new JCheckBox();
		
		pMessageOptionHolder = new JPanel();
		lblMessageOptions = new JLabel();
		pMessageOptions = new JPanel();
		cbMessageAll = new JCheckBox();
		
		splitMain = new JSplitPane();
		pGameHolder = new JPanel();
		pMessages = new JPanel();
		lblMessageTitle = new JLabel();
		spMessages = new JScrollPane();
		taMessages = new JTextArea();
		
		baseFrame.setTitle(defaultFrameTitle);
		Container baseFrameContentPane = baseFrame.getContentPane();
		baseFrameContentPane.setLayout(new BorderLayout(5, 5));
		// The close button does nothing by itself; windowClosing routes it through exit(), the
		// same path as File > Exit.
		baseFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		baseFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		{
			mFile.setText("File");
			mFile.setMnemonic('F');
			
			miLoadReplay.setText("Load Replay");
			miLoadReplay.setMnemonic('L');
			miLoadReplay.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					miReplayActionPerformed(e);
				}
			});
			mFile.add(miLoadReplay);
			
			mFile.addSeparator();
			
			miSaveMessages.setText("Save All Messages");
			miSaveMessages.setMnemonic('A');
			miSaveMessages.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					miSaveMessagesActionPerformed(e);
				}
			});
			mFile.add(miSaveMessages);
			
			miSaveFilteredMessages.setText("Save Filtered Messages");
			miSaveFilteredMessages.setMnemonic('M');
			miSaveFilteredMessages.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					miSaveFilteredMessagesActionPerformed(e);
				}
			});
			mFile.add(miSaveFilteredMessages);
			
			miSaveReplay.setText("Save Replay");
			miSaveReplay.setMnemonic('S');
			miSaveReplay.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					miSaveReplayActionPerformed(e);
				}
			});
			mFile.add(miSaveReplay);
			
			mFile.addSeparator();
			
			miExit.setText("Exit");
			miExit.setMnemonic('X');
			miExit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					miExitActionPerformed(e);
				}
			});
			mFile.add(miExit);
			mbTop.add(mFile);
		}
		{
			mEdit.setText("Edit");
			mEdit.setMnemonic('E');
			miClearMessages.setText("Clear Messages");
			miClearMessages.setMnemonic('C');
			miClearMessages.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					miClearMessagesActionPerformed(e);
				}
			});
			mEdit.add(miClearMessages);
			mbTop.add(mEdit);
		}
		{
			menuHelp.setText("Help");
			menuHelp.setMnemonic('H');
			menuItemHelpContents.setText("Help Contents");
			menuItemHelpContents.setMnemonic('H');
			menuItemHelpContents.setToolTipText("How to use the system");
			menuItemHelpContents.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					menuItemHelpContentAction(ae);
				}
			});
			menuHelp.add(menuItemHelpContents);
			menuItemHelpUpdates.setText("Check for updates...");
			menuItemHelpUpdates.setMnemonic('U');
			menuItemHelpUpdates.setToolTipText("Unimplemented");
			menuItemHelpUpdates.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					menuItemHelpUpdatesAction(ae);
				}
			});
			
			menuHelp.add(menuItemHelpUpdates);
			menuHelp.addSeparator();
			menuItemHelpAbout.setText("About RACT Agent GUI");
			menuItemHelpAbout.setMnemonic('A');
			menuItemHelpAbout.setToolTipText("About this version");
			menuItemHelpAbout.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					menuItemHelpAboutAction(ae);
				}
			});
			menuHelp.add(menuItemHelpAbout);
			mbTop.add(menuHelp);
		}
		baseFrame.setJMenuBar(mbTop);

		{
			{
				pAgent.setLayout(new FlowLayout(FlowLayout.LEFT));
				{
					cbAgentAll.setText("Select All");
					cbAgentAll.setName("SelectAll");
					// Both 'Select All' boxes start ticked.
					cbAgentAll.setSelected(true);
					cbAgentAll.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							cbAgentAllActionPerformed(e);
						}
					});
					pAgent.add(cbAgentAll);
				}
			}
			baseFrameContentPane.add(pAgent, BorderLayout.NORTH);

			pMessageOptionHolder.setLayout(new BoxLayout(pMessageOptionHolder, BoxLayout.Y_AXIS));
			{
				lblMessageOptions.setText("Message Options:");
				// OR-ing the old style with BOLD keeps any italic and adds bold; the title below
				// is also made 2 points larger.
				lblMessageOptions.setFont(lblMessageOptions.getFont().deriveFont(
						lblMessageOptions.getFont().getStyle()
								| Font.BOLD));
				pMessageOptionHolder.add(lblMessageOptions);

				{
					pMessageOptions.setLayout(new FlowLayout(FlowLayout.LEFT));
					{
						cbMessageAll.setText("Select All");
						cbMessageAll.setSelected(true);
						cbMessageAll.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								cbMessageAllActionPerformed(e);
							}
						});
						pMessageOptions.add(cbMessageAll);
					}
				}
				pMessageOptionHolder.add(pMessageOptions);
			}
			baseFrameContentPane.add(pMessageOptionHolder, BorderLayout.SOUTH);

			// The grid side starts 640 pixels wide, the same as its minimum. At the 800-pixel
			// minimum frame width, that leaves roughly 160 pixels for the messages panel.
			splitMain.setDividerLocation(640);
			splitMain.setMinimumSize(new Dimension(640, 480));
			{
				pGameHolder.setLayout(new BorderLayout());
				{
					pGameHolder.add(pGrid, BorderLayout.CENTER);
				}
			}
			splitMain.setLeftComponent(pGameHolder);
			{
				pMessages.setLayout(new BoxLayout(pMessages, BoxLayout.Y_AXIS));
				{
					lblMessageTitle.setText("Agent Messages:");
					lblMessageTitle.setFont(lblMessageTitle.getFont().deriveFont(
							lblMessageTitle.getFont().getStyle()
									| Font.BOLD, lblMessageTitle.getFont().getSize() + 2.0F));
					pMessages.add(lblMessageTitle);
				}
				{
					taMessages.setEditable(false);
					taMessages.setColumns(16);
					// Long messages wrap instead of widening the area, so the scroll pane only
					// needs to scroll vertically.
					taMessages.setLineWrap(true);
					spMessages.setViewportView(taMessages);
				}
				pMessages.add(spMessages);
			}
			splitMain.setRightComponent(pMessages);
			baseFrameContentPane.add(splitMain, BorderLayout.CENTER);
		}
		baseFrame.setMinimumSize(new Dimension(800,600));
		baseFrame.setSize(800,600);
		// A JFrame with no owner gets null here, which centres the window on screen.
		baseFrame.setLocationRelativeTo(baseFrame.getOwner());
		pGrid.setMinimumSize(new Dimension(640,480));
	}

	/**
	 * Function that creates and display the help window to assist user
	 * 
	 * @param ae  the action event triggering this function
	 */
	private synchronized void menuItemHelpContentAction(ActionEvent ae) {
		HelpWindow help = HelpWindow.instance();
		// The help window is shown only while the GUI is started.
		help.setVisible(guiStarted);
	}
	
	/**
	 * Function that tells the user that updates are not yet available
	 * 
	 * @param ae  the action event triggering this function
	 */
	private synchronized void menuItemHelpUpdatesAction(ActionEvent ae) {
		// With a null parent the dialog is centred on screen rather than over the frame.
		JOptionPane.showMessageDialog(null, 
				"An update mechanism will soon be implemented.\nThank you for your patience.\n\n" +
				"Regards,\nRACT",
				"Update RACT Agent GUI", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Function that launches about box
	 * 
	 * @param ae The Action Event that triggered this method
	 */
	private synchronized void menuItemHelpAboutAction(ActionEvent ae) {
		// Display the about box
		AboutBox.instance().show();
	}
	
	private synchronized void miClearMessagesActionPerformed(ActionEvent e) {
		controller.clearMessages();
	}
	
	private void miExitActionPerformed(ActionEvent e) {
		exit();
	}
	
	private synchronized void miReplayActionPerformed(ActionEvent e) {
		// Load a replay
		int returnVal = fcReplay.showOpenDialog(baseFrame.getContentPane());
		
		// Cancelling or closing the dialog loads nothing.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File replayFile = fcReplay.getSelectedFile();
			
			controller.loadReplay(replayFile);
		}
	}
	
	private synchronized void miSaveFilteredMessagesActionPerformed(ActionEvent e) {
		int returnVal = fcSaveLog.showSaveDialog(baseFrame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File logFile = fcSaveLog.getSelectedFile();
			controller.saveFilteredMessage(logFile);
		}
	}
	
	/**
	 * Both save actions share fcSaveLog, so they offer the same default file name and open in the
	 * same last-used folder.
	 */
	private synchronized void miSaveMessagesActionPerformed(ActionEvent e) {
		int returnVal = fcSaveLog.showSaveDialog(baseFrame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File logFile = fcSaveLog.getSelectedFile();
			controller.saveMessage(logFile);
		}
	}
	
	private synchronized void miSaveReplayActionPerformed(ActionEvent e) {
		// Save a replay
		int returnVal = fcReplay.showSaveDialog(baseFrame);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File replayFile = fcReplay.getSelectedFile();
			
			controller.saveReplay(replayFile);
		}
	}
	
	/**
	 * Sets up the formatting and choices for the file choosers associated with the GUI
	 */
	private void setupFileChoosers() {
		fcReplay.addChoosableFileFilter(extensionFilterReplay);
		fcSaveLog.addChoosableFileFilter(extensionFilterSaveLog);
		
		// Until setTitle runs, the default log name comes from "Agent GUI", giving
		// "Agent_GUI_<dd-MM-yy_hh-mm>.txt". The timestamp is taken once here, not when the dialog
		// opens.
		frameTitle = frameTitle.replace(' ', '_'); // Translate spaces to underscores
		// Set the default name for the save log
		File f = new File (frameTitle + "_" + getDateTime() + ".txt");
		fcSaveLog.setSelectedFile(f);
	}
}
