package rmit.ai.clima.gui;

import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import rmit.ai.clima.gui.controller.Controller;
import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.gui.util.AboutBox;
import rmit.ai.clima.gui.util.Debug;
import rmit.ai.clima.gui.util.SplashScreen;
import rmit.ai.clima.interfaces.ExternalAgent;

/**
 * This class is used to interface with the Agents Gui module
 */
public class GuiInterface {
	private static GuiInterface _instance = null;

	private Controller controller;
	private int maxAgents;

	private int agentCount = 0;
	private Dimension gridSize;
	// allows debug to be switched on/off
	private boolean debug = false;
	private Debug debugWindow = new Debug(debug);
	private Gui GUI = null;
	/**
	 * Static, so every GuiInterface shares one splash; each construction replaces it, and newGame
	 * hands the current one to the new GUI and Controller.
	 */
	private static SplashScreen splash = null;
	/**
	 * volatile applies to the array reference, which newGame and commonConstructor replace, not to
	 * the elements inside it.
	 */
	private volatile int agentTurn[]; // holds showing turn number for each
										// agent
	// Store graphic object that will default to showing in a cell.
	private GameGraphic defaultGraphic;
	// Store graphic object that will default to showing in an empty cell.
	private GameGraphic emptyObject;

	/**
	 * Creates the shared instance on first call and returns that same object afterwards; the
	 * public constructors do not set it.
	 */
	static GuiInterface instance() {
		if (_instance == null) {
			_instance = new GuiInterface();
		}
		return _instance;
	}

	/**
	 * A Constructor for this class, which calls commonConstructor()
	 * 
	 * @param gameName
	 *            - string representation of the game title
	 * @param agentName
	 *            - the name of the agent
	 * @param gridx
	 *            - the amount of cells in a row for the GUI's grid
	 * @param gridy
	 *            - the number of rows for this GUI's grid
	 * @param maxAgentCount
	 *            - maximum number of agents for this Agents GUI
	 * @param externalAgent
	 *            - external agent object that will be informed whenever mouse
	 *            clicks occur on the GUI's grid.
	 * @param defaultGraphicObject
	 *            - the default graphic used whenever there is something to be
	 *            drawn in a cell in the GUI's grid
	 * @param emptyGraphic
	 *            - the default graphic used when there is NOT anything to be
	 *            drawn in a cell in the GUI's grid
	 */
	public GuiInterface(String gameName, String agentName, int gridx, int gridy,
						int maxAgentCount, ExternalAgent externalAgent,
						GameGraphic defaultGraphicObject, GameGraphic emptyGraphic) {
		commonConstructor(gameName, agentName, gridx, gridy, maxAgentCount, externalAgent, defaultGraphicObject, emptyGraphic);

	}

	/**
	 * A Constructor for this class, which calls commonConstructor()
	 * 
	 * @param guiTitle
	 *            - the title of the GUI
	 * @param gameName
	 *            - string representation of the game title
	 * @param agentName
	 *            - the name of the agent
	 * @param gridx
	 *            - the amount of cells in a row for the GUI's grid
	 * @param gridy
	 *            - the number of rows for this GUI's grid
	 * @param maxAgentCount
	 *            - maximum number of agents for this Agents GUI
	 * @param externalAgent
	 *            - external agent object that will be informed whenever mouse
	 *            clicks occur on the GUI's grid.
	 * @param defaultGraphicObject
	 *            - the default graphic used whenever there is something to be
	 *            drawn in a cell in the GUI's grid
	 * @param emptyGraphic
	 *            - the default graphic used when there is NOT anything to be
	 *            drawn in a cell in the GUI's grid
	 */
	public GuiInterface(String guiTitle, String gameName, String agentName,
			int gridx, int gridy, int maxAgentCount,
			ExternalAgent externalAgent, GameGraphic defaultGraphicObject,
			GameGraphic emptyGraphic) {
		commonConstructor(gameName, agentName, gridx, gridy, maxAgentCount,
				externalAgent, defaultGraphicObject, emptyGraphic);
		// commonConstructor has already made the GUI visible, so the title, game name and label
		// are applied to a window that is showing.
		GUI.setTitle(guiTitle);
		GUI.setGameName(gameName);
		GUI.setMessageLabel(agentName);
	}

	/**
	 * A Constructor for this class
	 */
	private GuiInterface() {
		// Used only by instance(). It builds the splash and GUI but sets no controller, maxAgents
		// or agentTurn; those stay null or zero until newGame runs, and methods that use them
		// throw NullPointerException before then.
		Icon icon = null;
		// icon stays null if the image is not on the classpath or loading throws; the splash is
		// built either way.
		try {
			URL url = getClass().getResource("/images/DoubleAgents2.gif");
			if (url != null) {
				icon = new ImageIcon(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		splash = new SplashScreen(icon, "Starting Up...", AboutBox.VERSION);
		splash.setVisible(true);
		splash.showStatus("Initializing...", 10);
		GUI = Gui.instance(debugWindow, splash);
		splash.showStatus("Initialised", 20);

	}

	/**
	 * Method to clear the list of messages for each agent
	 */
	public void clearMessages() {
		controller.clearMessages();
	}

	/**
	 * Interface method to display an alert.
	 * 
	 * @param alertTitle
	 *            - the title of the alert
	 * @param alertMessage
	 *            - the message to display.
	 */
	public synchronized void displayAlert(String alertTitle, String alertMessage) {
		controller.displayAlert(alertTitle, alertMessage);
	}

	/**
	 * Interface method to display an error.
	 * 
	 * @param errorTitle
	 *            - the title of the error
	 * @param errorMessage
	 *            - the message to display.
	 */
	public synchronized void displayError(String errorTitle, String errorMessage) {
		controller.displayError(errorTitle, errorMessage);
	}

	/**
	 * Method to get the current game step for a given agent
	 * 
	 * @param agentNo
	 *            - the agent number to identify which agent wants to know his
	 *            game step
	 * @return - returns the current game step for the agent
	 */
	public int getCurrentTurn(int agentNo) {
		// Throws ArrayIndexOutOfBoundsException for an agentNo outside 0..maxAgents, and
		// NullPointerException before agentTurn has been created.
		return (agentTurn[agentNo]);
	}

	/**
	 * Method to get the current size of the Grid
	 * 
	 * @return grid size as a Dimension object
	 */
	public Dimension getGridSize() {
		// null until a game has been set up.
		return (gridSize);
	}

	/**
	 * Method to add a new agent to the GUI interface
	 * 
	 * @param agentName
	 *            - the name of the new agent
	 * @param agentGraphic
	 *            - the agent graphic to use for this new agent
	 * @return the agent's new unique number, or -1, if the agent could not be
	 *         created since the maximum number of agents has been reached
	 */
	public synchronized int newAgent(String agentName, GameGraphic agentGraphic) {
		int agentNo = -1;
		// Admits agents while agentCount is below maxAgents, so up to maxAgents agents, numbered
		// 1..maxAgents in agentTurn's slots (0 is the system). Once that many are added it returns
		// -1 and the controller is not called.
		if (agentCount < maxAgents) {
			agentNo = controller.addAgent(agentName, agentGraphic);
			agentCount++;
			// agentTurn is indexed by the number the controller hands back, so that number must
			// lie in 0..maxAgents or this throws ArrayIndexOutOfBoundsException.
			agentTurn[agentNo] = 0; // turns start at 0
		}
		return (agentNo);
	}

	/**
	 * Method to inform the GUI Interface that we're starting a new game
	 * 
	 * @param gameName
	 *            - string representation of the game title
	 * @param agentName
	 *            - the name of the agent
	 * @param gridx
	 *            - the amount of cells in a row for the GUI's grid
	 * @param gridy
	 *            - the number of rows for this GUI's grid
	 * @param maxAgentCount
	 *            - maximum number of agents for this Agents GUI
	 * @param externalAgent
	 *            - external agent object that will be informed whenever mouse
	 *            clicks occur on the GUI's grid.
	 */
	public void newGame(String gameName, String agentName, int gridx,
			int gridy, int maxAgentCount, ExternalAgent externalAgent) {
		// Zero the agents
		agentCount = 0;
		debugWindow.remoteQuit();
		// The old debug window and GUI are quit before their replacements are requested, so
		// Gui.instance builds a fresh GUI, and the controller is rebuilt afterwards because it is
		// handed both.
		GUI.remoteQuit();
		debugWindow = new Debug(debug);
		GUI = Gui.instance(debugWindow, splash);
		// A fresh agentTurn array means every turn restarts at 0.
		maxAgents = maxAgentCount;
		agentTurn = new int[maxAgents + 1];
		GridPoint.setBounds(gridx, gridy);

		// Reuses defaultGraphic and emptyObject from construction; this overload cannot change
		// them.
		controller = new Controller(GUI, gridx, gridy, maxAgents, externalAgent,
				debugWindow, defaultGraphic, emptyObject, splash, this);
		// initGui uses the controller, so it must follow the Controller construction.
		initGui(gameName, agentName);
		gridSize = new Dimension(gridx, gridy);
	}

	/**
	 * Method to inform the GUI Interface that we're starting a new game
	 * 
	 * @param title
	 *            - string representation of the GUI title
	 * @param gameName
	 *            - string representation of the game title
	 * @param agentName
	 *            - the name of the agent
	 * @param gridx
	 *            - the amount of cells in a row for the GUI's grid
	 * @param gridy
	 *            - the number of rows for this GUI's grid
	 * @param maxAgentCount
	 *            - maximum number of agents for this Agents GUI
	 * @param externalAgent
	 *            - external agent object that will be informed whenever mouse
	 *            clicks occur on the GUI's grid.
	 */
	public void newGame(String title, String gameName, String agentName,
			int gridx, int gridy, int maxAgentCount, ExternalAgent externalAgent) {
		// The title is set after newGame because newGame replaces the GUI reference; setting it
		// earlier would target the replaced GUI.
		newGame(gameName, agentName, gridx, gridy, maxAgentCount, externalAgent);
		GUI.setTitle(title);
	}

	/**
	 * Method to inform the GUI about the start of a new step for a given agent
	 * 
	 * @param agentNo
	 *            - the agent number to identify which agent wants to start a
	 *            new game step
	 * @return the agent's game step before it was advanced
	 */
	public int newTurn(int agentNo) {
		int currentTurn;
		// Read and increment happen under one lock so two callers for the same agent each get a
		// distinct turn. Example: a stored 3 returns 3 and leaves 4.
		synchronized (agentTurn) {
			currentTurn = agentTurn[agentNo];
			agentTurn[agentNo]++;
		}
		return (currentTurn);
	}

	/**
	 * Method to close the GUI.
	 */
	public synchronized void remoteQuit() {
		GUI.remoteQuit();
	}

	/**
	 * Method to update this GUI's interface screen immediately.
	 */
	public synchronized void repaintGUI() {
		GUI.repaint();
	}

	/**
	 * Method to send a message for the given agent and step to the GUI
	 * 
	 * @param agentNo
	 *            - the agent number
	 * @param stepNo
	 *            - the specific step number
	 * @param category
	 *            - the message category to add to the message
	 * @param message
	 *            - the message to send to the GUI, with the specified category
	 */
	public void reportMessage(int agentNo, int stepNo, String category,
			String message) {
		controller.sendMessage(agentNo, stepNo, category, message);
	}

	/**
	 * Method to send a message for the given agent's current step to the GUI
	 * 
	 * @param agentNo
	 *            - the agent number
	 * @param category
	 *            - the message category to add to the message
	 * @param message
	 *            - the message to send to the GUI, with the specified category
	 */
	public void reportMessage(int agentNo, String category, String message) {
		// Reports under the agent's current turn as counted by newTurn.
		int stepNo = getCurrentTurn(agentNo);
		if (stepNo != -1) {
			controller.sendMessage(agentNo, stepNo, category, message);
		}
	}

	/**
	 * Method to reset the GUI.
	 */
	public synchronized void resetGUI() {
		controller.resetGUI();
	}

	/**
	 * Method to add a new message to the Gui Interface
	 * 
	 * @param stepNo
	 *            - the specific step number
	 * @param category
	 *            - the message category to add to the message
	 * @param message
	 *            - the message to send to the GUI, with the specified category
	 */
	public void sendMessage(int stepNo, String category, String message) {
		// Always reported under agent 0.
		reportMessage(0, stepNo, category, message);
	}

	/**
	 * Method to add a new message to the Gui Interface
	 * 
	 * @param category
	 *            - the message category to add to the message
	 * @param message
	 *            - the message to send to the GUI, with the specified category
	 */
	public void sendMessage(String category, String message) {
		int stepNo = -1;
		// Takes the highest turn of any agent and reports it under agent 0. Example: turns {2, 5,
		// 0} give step 5. stepNo stays -1 only when agentTurn has no entries.
		for (int i = 0; i < agentTurn.length; i++) {
			if (agentTurn[i] > stepNo) {
				stepNo = agentTurn[i];
			}
		}
		if (stepNo != -1) {
			reportMessage(0, stepNo, category, message);
		}
	}

	/**
	 * Method to set the Gui title
	 * 
	 * @param title
	 *            - the Gui title as a String.
	 */
	public synchronized void setTitle(String title) {
		GUI.setTitle(title);
	}

	/**
	 * Method to inform the GUI about the current position of the current agent.
	 * 
	 * @param agentNo
	 *            - agent number
	 * @param agentLocation
	 *            - the agent's new location
	 */
	public void updateAgentLocation(int agentNo, GridPoint agentLocation) {
		// The step is the agent's current turn as counted by newTurn.
		int stepNo = getCurrentTurn(agentNo);
		if (stepNo != -1) {
			controller.updateAgentLocation(agentNo, stepNo, agentLocation);
		}
	}

	/**
	 * Method to inform the GUI about the current position of different agents
	 * on one specific step.
	 * 
	 * @param agentNo
	 *            - agent number the agent number of interest to call this
	 *            method
	 * @param stepNo
	 *            - the step number of interest to call this method
	 * @param agentLocation
	 *            - the agent's new location provided
	 */
	public void updateAgentLocation(int agentNo, int stepNo,
			GridPoint agentLocation) {
		controller.updateAgentLocation(agentNo, stepNo, agentLocation);
	}

	/*
	 * Public interfaces to agent GUI updates
	 */

	/**
	 * Method to inform the GUI to update one of the grid squares
	 * 
	 * @param agentNo
	 *            - the agent number of interest to call this method
	 * @param contentToAdd
	 *            - the non-null graphic representation of the GUI's interface's
	 *            grid.
	 * @param location
	 *            - the non-null grid location to add the contentToAdd to the
	 *            map
	 */
	public void updateGridLocation(int agentNo, GridPoint location,
			GameGraphic contentToAdd) {
		int stepNo = getCurrentTurn(agentNo);
		if (stepNo != -1) {
			controller.updateGridLocation(agentNo, stepNo, location,
					contentToAdd);
		}
	}

	// Update agent's map at the given grid point
	public void updateGridLocation(int agentNo, GridPoint location,
			ArrayList<GameGraphic> contentListToAdd) {
		int stepNo = getCurrentTurn(agentNo);
		if (stepNo != -1) {
			controller.updateGridLocation(agentNo, stepNo, location,
					contentListToAdd);
		}
	}

	// Update agent's map at the given grid point in the given step.
	public void updateGridLocation(int agentNo, int stepNo,
			GridPoint location, GameGraphic contentToAdd) {
		controller.updateGridLocation(agentNo, stepNo, location, contentToAdd);
	}

	// Update agent's map at the given grid point in the given step
	public void updateGridLocation(int agentNo, int stepNo,
			GridPoint location, ArrayList<GameGraphic> contentListToAdd) {
		controller.updateGridLocation(agentNo, stepNo, location,
				contentListToAdd);
	}

	// Update multiple contents in the agent's map
	public void updateGridLocations(int agentNum,
			HashMap<GridPoint, ArrayList<GameGraphic>> cellMap) {
		int stepNum = getCurrentTurn(agentNum);
		if (stepNum != -1) {
			controller.updateGridLocations(agentNum, stepNum, cellMap);
		}
	}

	// Update multiple contents in the agent's map in the given turn.
	public void updateGridLocations(int agentNum, int stepNum,
			HashMap<GridPoint, ArrayList<GameGraphic>> cellMap) {
		controller.updateGridLocations(agentNum, stepNum, cellMap);
	}

	public void removeFromGridLocation(int agentNum, GridPoint location,
			GameGraphic contentToRemove) {
		int stepNum = getCurrentTurn(agentNum);
		if (stepNum != -1) {
			controller.removeFromGridLocation(agentNum, stepNum, location,
					contentToRemove);
		}
	}

	public void removeFromGridLocation(int agentNum, int stepNum,
			GridPoint location, GameGraphic contentToRemove) {
		controller.removeFromGridLocation(agentNum, stepNum, location,
				contentToRemove);
	}

	//visible (a boolean) signifies when the agent map should be made visible to the viewer.
	public void setVisible(boolean isVisible) {
		//Only do this action when the GUI has not been started yet
		if (!GUI.isStarted()) {
			// Runs only while the GUI has not started; afterwards the call does nothing, whatever
			// isVisible is. The two one-second pauses keep the finished splash on screen and
			// separate its closing from showing the main window, so the caller blocks about two
			// seconds.
			splash.showStatus("GUI Loaded", 100);

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {

				// An interrupt only cuts the pause short; Thread.sleep clears the interrupted
				// status and the sequence carries on.
				e1.printStackTrace();
			}
			splash.close();

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			GUI.setVisible(isVisible);
		}
	}

	private void commonConstructor(String gameName, String agentName,
			int gridx, int gridy, int maxAgentCount,
			ExternalAgent externalAgent, GameGraphic defaultObjectGraphic,
			GameGraphic emptyGraphic) {
		// Grid bounds are set before the Controller is built for the same gridx and gridy.
		GridPoint.setBounds(gridx, gridy);
		Icon icon = null;
		try {
			URL url = getClass().getResource("/images/DoubleAgents2.gif");
			if (url != null) {
				icon = new ImageIcon(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		splash = new SplashScreen(icon, "Starting Up...", AboutBox.VERSION);
		splash.setVisible(true);
		splash.showStatus("Initializing...", 10);
		// maxAgents, agentTurn and both default graphics must be set before the Controller is
		// built, since it receives them.
		maxAgents = maxAgentCount;
		agentTurn = new int[maxAgents + 1];
		defaultGraphic = defaultObjectGraphic;
		emptyObject = emptyGraphic;
		GUI = Gui.instance(debugWindow, splash);
		splash.showStatus("Initialised", 20);
		this.controller = new Controller(GUI, gridx, gridy, maxAgents,
				externalAgent, debugWindow, defaultGraphic, emptyObject,
				splash, this);
		// Splash progress runs 10, 20, 35 and 90 here and reaches 100 in setVisible.
		splash.showStatus("Controller loaded", 35);
		initGui(gameName, agentName);
		splash.showStatus("GUI Created", 90);
		this.gridSize = new Dimension(gridx, gridy);

		// Shows the window at the end of construction, so both public constructors return a
		// visible GUI.
		setVisible(true);
	}

	private void initGui(String gameName, String agentName) {
		// Only a GUI that has not started is started and given the controller; later calls leave
		// it as it is.
		if (!GUI.isStarted()) {
			controller.startGUI(gameName, agentName);
			GUI.addController(controller);
		}
	}
}
