package rmit.ai.clima.gui.controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import rmit.ai.clima.gui.DisplayPanel;
import rmit.ai.clima.gui.Gui;
import rmit.ai.clima.gui.GuiInterface;
import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;
import rmit.ai.clima.gui.grid.Grid;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.gui.message.Message;
import rmit.ai.clima.gui.message.MessageRecord;
import rmit.ai.clima.gui.replay.Replay;
import rmit.ai.clima.gui.replay.ReplayController;
import rmit.ai.clima.gui.replay.ReplayGUI;
import rmit.ai.clima.gui.replay.ReplayStep;
import rmit.ai.clima.gui.util.Debug;
import rmit.ai.clima.gui.util.SplashScreen;
import rmit.ai.clima.interfaces.ExternalAgent;

public class Controller {

	private Grid[] agentGrids; // Denotes the grids for each Agent

	private boolean[] agentGridDisplayed; // Does Agent wish to show grid, or

	// mask it?

	private static ArrayList<Agent> agentsArray; // Array of agents with their

	// names and grid Graphic

	private Replay currentReplay; // Current replay object being recorded
	

	private Debug debugWindow; // Reference to debug window for output

	private GameGraphic defaultObject; // The default 'object' for replays
	
	private GameGraphic emptyObject; // A symbol to use for an EmpyObject.

	private static ExternalAgent externalAgent;

	private int gridX = 0, gridY = 0; // Denotes ints of grid

	private static Dimension gridDimension = null; // Actual dimension of grid

	private Gui gui; // GUI itself

	private GuiInterface guiInterface = null;
	
	private int maxAgents; // max number of Agents. Grid index 0

	// is reserved for system wide output.

	private MessageRecord messageRecord; // Record of all incoming messages

	private ArrayList<Integer> selectedAgentsMemory; // Which checkboxes are
	
	// currently set?

	private static ArrayList<Integer> selectedAgentsOnlyList; // Which checkboxes

	// are currently
	// set?

	private SplashScreen splash = null; // Splash screen, may be null
	
	private ArrayList<String> categoryList = new ArrayList<String>();

	// ===============================================
	// CONSTRUCTOR
	// ===============================================

	public Controller(Gui guiA, int gridXA, int gridYA, int maxAgentsA,
			ExternalAgent externalAgentA, Debug debugger,
			GameGraphic defaultObjectA, GameGraphic emptyObjectA,
			SplashScreen splash, GuiInterface guiInterface) {

		this.splash = splash; // Splash screen

		// This constructor needs a non-null splash. The constructor without one leaves splash
		// null, and startGUI checks for that.
		this.splash.showStatus("Loading Controller...", 30); // Add a progress

		// Store reference to GUI

		gui = guiA;

		this.guiInterface = guiInterface;

		// Negative sizes are clamped to 0. gridDimension is static, so the last Controller built
		// decides what getCurrentGridSize returns.
		gridX = (gridXA > 0) ? gridXA : 0; // Store size of grids

		gridY = (gridYA > 0) ? gridYA : 0;

		gridDimension = new Dimension(gridX, gridY);

		maxAgents = (maxAgentsA > 0) ? maxAgentsA : 0; // Store max no. of

		// Agents

		externalAgent = externalAgentA; // reference to external agent

		debugWindow = debugger; // Reference to debugging window

		defaultObject = defaultObjectA; // Default object model to use

		emptyObject = emptyObjectA;

		selectedAgentsMemory = new ArrayList<Integer>(); // initialise list of

		// selected agents

		selectedAgentsOnlyList = new ArrayList<Integer>();

		// Slot 0 is the system grid, so maxAgentsA = 4 gives slots 0..4. With maxAgents 0 only the
		// system slot exists, and every addAgent fails.
		agentGrids = new Grid[maxAgents + 1]; // state holder for each agent's

		// grid; system wide grid at 0

		agentsArray = new ArrayList<Agent>();

		// Agent 0 is always part of the remembered selection, matching the 0 added in
		// agentCheckBoxAction.
		selectedAgentsMemory.add(0);

	}
	
	// ===============================================
	// CONSTRUCTOR (without splash screen)
	// ===============================================

	public Controller(Gui guiA, int gridXA, int gridYA, int maxAgentsA,
			ExternalAgent externalAgentA, Debug debugger,
			GameGraphic defaultObjectA, GameGraphic emptyObjectA,
			GuiInterface guiInterface) {

		// Store reference to GUI

		gui = guiA;

		this.guiInterface = guiInterface;

		gridX = (gridXA > 0) ? gridXA : 0; // Store size of grids

		gridY = (gridYA > 0) ? gridYA : 0;

		gridDimension = new Dimension(gridX, gridY);

		maxAgents = (maxAgentsA > 0) ? maxAgentsA : 0; // Store max no. of

		// Agents

		externalAgent = externalAgentA; // reference to external agent

		debugWindow = debugger; // Reference to debugging window

		defaultObject = defaultObjectA; // Default object model to use

		emptyObject = emptyObjectA;

		selectedAgentsMemory = new ArrayList<Integer>(); // initialise list of

		// selected agents

		selectedAgentsOnlyList = new ArrayList<Integer>();

		agentGrids = new Grid[maxAgents + 1]; // state holder for each agent's

		// grid; system wide grid at 0

		agentsArray = new ArrayList<Agent>();

		selectedAgentsMemory.add(0);

	}

	public static void mouseClickedAtLocation(int gridId, GridPoint location) /*
	 * Request
	 * that
	 * the
	 * user
	 * enter
	 * text
	 * to
	 * be
	 * sent
	 * to
	 * an
	 * agent
	 * at
	 * given
	 * location
	 */
	{

		Agent currentAgent;

		String toExternalAgent;

		// if all agents is selected, check spot in each

		if (gridId == 0) {

			// Agent numbers are list positions plus one, as addAgent assigns them, so number n is
			// read from index n - 1.
			for (Integer currentAgentNum : selectedAgentsOnlyList) {

				// TODO: Proably should check for Agent status

				synchronized (agentsArray) {

					// agent numbers start at 1
					currentAgent = agentsArray.get(currentAgentNum - 1);

					if (currentAgent != null) {

						// check if agent is at this point; after resetGUI it is at none

						if (currentAgent.getAgentLocation() != null
								&& currentAgent.getAgentLocation().equals(location)) {

							// The modal dialog is shown while agentsArray is locked. Other threads
							// that lock agentsArray wait until the user answers.
							toExternalAgent = JOptionPane
									.showInputDialog(
											null,
											"What message would you like to send "
													+ currentAgent
															.getAgentName()
													+ "?",
											"Send a Message to an Agent",
											JOptionPane.QUESTION_MESSAGE);

							// A cancelled dialog gives null and an empty answer gives "". Neither
							// is sent, nor is anything in a game with no external agent.
							if ((toExternalAgent != null)
									&& (toExternalAgent.length() > 0) && (externalAgent != null)) {

								externalAgent.sendAgentMessage(currentAgent
										.getAgentNumber(), toExternalAgent);

							}

						}
					}
				}
			}
		}

		else {

			// TODO: Proably should check for Agent status

			currentAgent = agentsArray.get(gridId - 1);

			if (currentAgent != null) {

				// check if agent is at this point; after resetGUI it is at none

				if (currentAgent.getAgentLocation() != null
						&& currentAgent.getAgentLocation().equals(location)) {

					toExternalAgent = JOptionPane.showInputDialog(
							null,
							"What message would you like to send "
									+ currentAgent.getAgentName() + "?",
							"Send a Message to an Agent",
							JOptionPane.QUESTION_MESSAGE);

					if ((toExternalAgent != null)
							&& (toExternalAgent.length() > 0) && (externalAgent != null)) {

						externalAgent.sendAgentMessage(currentAgent
								.getAgentNumber(), toExternalAgent);

					}

				}
			}
		}
	}

	public static String mouseMovedAtLocation(int gridId, GridPoint location) /*
	 * Request
	 * a
	 * string
	 * that
	 * will
	 * displayed
	 * as
	 * tooltip
	 * text
	 * at
	 * given
	 * location
	 * mouse
	 * moved
	 * to
	 */
	{

		Agent currentAgent;

		String toolTipMessage = "";

		// if all agents is selected, check spot in each

		if (gridId == 0) {

			for (Integer currentAgentNum : selectedAgentsOnlyList) {

				// Locations are null after resetGUI, and equals on a null location throws. The
				// catch wraps each agent separately, so the remaining agents are still checked.
				try {

					synchronized (agentsArray) {

						currentAgent = agentsArray.get(currentAgentNum - 1);

						if (currentAgent != null) {

							// check if agent is at this point

							if (currentAgent.getAgentLocation().equals(location)) {

								toolTipMessage += "Agent#"
										+ currentAgent.getAgentNumber() + ": "
										+ currentAgent.getAgentName();

								toolTipMessage += "\n";
							}

						}

					}

				}

				catch (java.lang.NullPointerException e) {

					// If cant find agent, send blank string

				}

			}

			toolTipMessage += "Location: " + location + "\n";

			toolTipMessage += "Contents: ";

		} else {

			// Here the catch covers the whole block. A null location skips the Location and
			// Contents lines, and an empty string is returned.
			try {

				synchronized (agentsArray) {

					currentAgent = agentsArray.get(gridId - 1);

					if (currentAgent != null) {

						// check if agent is at this point

						if (currentAgent.getAgentLocation().equals(location)) {

							toolTipMessage += "Agent#"
									+ currentAgent.getAgentNumber() + ": "
									+ currentAgent.getAgentName();

							toolTipMessage += "\n";

						}
					}

					toolTipMessage += "Location: " + location + "\n";

					toolTipMessage += "Contents: ";

				}

			} catch (java.lang.NullPointerException e) {

				// If cant find agent, send blank string

			}

		}

		return toolTipMessage;

	}

	public static Dimension getCurrentGridSize() /*
	 * Return the dimension of the grid
	 */
	{

		return gridDimension;

	}

	// Agent related methods =================================================

	public int addAgent(String agentName, GameGraphic agentGraphic) /*
	 * Add Agent
	 * to
	 * internal
	 * list
	 * and
	 * set
	 * up
	 * it's
	 * respective
	 * grid
	 */
	{

		// number of agents currently known

		int currentNumberOfAgents = agentsArray.size();

		// new agent created

		Agent newAgent = new Agent(agentName, currentNumberOfAgents + 1,
				agentGraphic);

		// set initial blank location

		newAgent.setAgentLocation(new GridPoint(0, 0));

		// new agent is added

		agentsArray.add(newAgent);

		// store temp store of current agents nummber

		int agentNumber = newAgent.getAgentNumber();

		// call for Agent Grid to use

		agentGrids[agentNumber] = new Grid(gridX, gridY, agentNumber, agentName);

		// Display Panel for Agent Grid

		DisplayPanel newDisplayPanel = new DisplayPanel(
				agentGrids[agentNumber]);

		// add to display panel to main window tabbed panes

		gui.addAgentDisplayPanel(agentName, newDisplayPanel);
		
		// add a new checkbox for this agent on the tab

		JCheckBox cbAgentNew = new JCheckBox();

		cbAgentNew.setText(agentName);

		cbAgentNew.setSelected(true); // set by default the new agent is

		// selected to be displayed

		// listener for when agent status box is changed

		cbAgentNew.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				agentCheckBoxAction();

			}

		});

		// add the checkbox to the GUI

		gui.addAgentCheckBox(cbAgentNew);

		// update agent display visibility

		agentGridDisplayed[agentNumber] = true;

		// New agents start selected, so they are added to both selection lists to match the ticked
		// checkbox.
		selectedAgentsOnlyList.add(agentNumber);

		selectedAgentsMemory.add(agentNumber);

		return agentNumber;

	}

	/*
	 * Method called when any AgentCheckBox state is toggled
	 */

	public void agentCheckBoxAction() {

		JCheckBox tempCheckBox;

		boolean checkBoxSelected;

		// store Array of JCheckBoxes from gui

		ArrayList<JCheckBox> agentCheckBoxes = gui.getCbAgentsArray();

		int noOfAgentCheckBoxes = agentCheckBoxes.size();

		int noOfAgents = agentsArray.size();

		int numAgentsSelected = 0;

		ArrayList<Integer> selectedAgents = new ArrayList<Integer>();

		// if number of Agent CheckBoxes and number of agent match up

		if (noOfAgentCheckBoxes == noOfAgents) {

			// loop through all the checkboxes

			for (int count = 0; count < noOfAgentCheckBoxes; count++) {

				// grab the particular checkbox

				tempCheckBox = agentCheckBoxes.get(count);

				// find its selected state

				checkBoxSelected = tempCheckBox.isSelected();

				// Checkbox i is paired with agentsArray entry i. This holds only while addAgent
				// adds checkboxes and agents in the same order.
				agentGridDisplayed[agentsArray.get(count).getAgentNumber()] = checkBoxSelected;

				// if checkbox is selected, store agent number

				if (checkBoxSelected) {

					selectedAgents.add(agentsArray.get(count).getAgentNumber());

					numAgentsSelected++;

				} else {

					gui.getSelectAllAgentCheckBox().setSelected(false);

				}

			}

			// select all agents

			if (numAgentsSelected == noOfAgentCheckBoxes) {

				gui.getSelectAllAgentCheckBox().setSelected(true);

			}

			selectedAgentsOnlyList.clear();

			selectedAgentsOnlyList.addAll(selectedAgents);

			// The system grid is rebuilt from selectedAgentsOnlyList, so that list must be
			// refreshed first, as it is above.
			combineGrids();

			// Agent 0, the system-wide output, is always kept in the filter list, matching the 0
			// the constructor puts in selectedAgentsMemory.
			selectedAgents.add(0);

			// The comparison depends on order. addAgent builds the memory with 0 first, as [0, 1,
			// 2], while this list has 0 last, as [1, 2, 0], so the first toggle always refilters.
			if (!selectedAgents.equals(selectedAgentsMemory)) {

				messageRecord.filterbyAgent(selectedAgents);

			}

			// Copy arraylist to memory

			selectedAgentsMemory.clear();

			selectedAgentsMemory.addAll(selectedAgents);

			debugWindow.printDebug("Selected Agent numbers: "
					+ selectedAgents.toString());

		} else {

			System.out.println("numAgntCB: " + noOfAgentCheckBoxes
					+ " Num Agents: " + noOfAgents);

			System.out
					.println("Error: Agents and Agent Checkboxes don't matchup!!!");

		}

	}

	public void clearMessages() /*
	 * Drops all messages in record, clear screen
	 * and categories 
	 */
	{

		messageRecord.clearTextArea();

		messageRecord.nukeRecord();
		
		clearCategories();

	}

	// ================================================
	// EXTERNAL AGENT METHODS
	// ================================================

	public void displayAlert(String alertTitle, String alertMessage) /*
	 * Create
	 * an
	 * alert
	 * window
	 * with
	 * given
	 * message
	 * and
	 * title
	 */
	{

		if (gui != null) {

			gui.createAlert(alertTitle, alertMessage);

		}

	}

	public void displayError(String errorTitle, String errorMessage) /*
	 * Create
	 * and
	 * error
	 * window
	 * which
	 * uses
	 * given
	 * message
	 * and
	 * title
	 */
	{

		if (gui != null) {

			gui.createError(errorTitle, errorMessage);

		}

	}

	// ================================================

	// Misc Funtcions

	// ================================================

	// EXIT

	public void exit() {

		System.exit(0);

	}

	public Debug getDebugWindow() /*
	 * Returns reference to a debug window
	 */{
		return debugWindow;
	}

	public void loadReplay(File replayFile) /*
	 * attempts to open and display replay file
	 * given
	 */
	{

		Replay replayToShow;

		debugWindow.printDebug("Attempting to load: " + replayFile.getPath());

		// Open and read serialized file

		// The file is closed however the read ends
		try (FileInputStream f_in = new FileInputStream(replayFile.getPath())) {

			// Read object using ObjectInputStream, limited to replay classes.
			ObjectInputStream obj_in = new ObjectInputStream(f_in) {

				// Every class named in the stream is checked here before it is loaded. A refused
				// name throws InvalidClassException, which is an IOException, so the user sees the
				// "IO Exception" dialog rather than a class error.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {

					if (!isReplayClassName(desc.getName())) {

						throw new InvalidClassException(desc.getName(),
								"class not expected in a replay file");

					}

					return super.resolveClass(desc);

				}

			};

			// Read an object.

			Object obj = obj_in.readObject();

			// A stream made only of accepted classes can still hold something other than a Replay,
			// so the type is checked before the cast.
			if (obj instanceof Replay) {

				replayToShow = (Replay) obj;

				debugWindow.printDebug("Successfully loaded "
						+ replayFile.getPath());

				showReplay(replayToShow, replayFile);

			} else {

				displayError("File Error", replayFile.getPath()
						+ " is not a replay file");

			}

		}

		catch (FileNotFoundException e) {

			displayError("File Not Found Exception", "Could not find the file");

		}

		catch (IOException e) {

			displayError("IO Exception", "Please check your permissions");

		} catch (ClassNotFoundException e) {

			displayError("Class Not Found Exception", "Could not find the class");

		}

	}

	/**
	 * Accepts only class names that a replay stream may hold. Leading "[" marks are stripped
	 * first, so "[[I" becomes "I" and "[Ljava.lang.String;" becomes "java.lang.String". Model
	 * classes must sit under rmit.ai.clima. java.lang and java.util must match the package
	 * exactly, so their subpackages are refused. Anything under java.awt is accepted.
	 */
	private static boolean isReplayClassName(String className) /*
	 * Checks a class name read from a replay file belongs to the replay model
	 * or the core Java types it is built from
	 */
	{

		String name = className;

		while (name.startsWith("[")) {
			name = name.substring(1);
		}

		// After the brackets are stripped, a one-letter name is a primitive type code such as "I",
		// so arrays of primitives pass.
		if (name.length() == 1) {
			return true; // array of a primitive type
		}

		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}

		int lastDot = name.lastIndexOf('.');

		String packageName = (lastDot > 0) ? name.substring(0, lastDot) : "";

		return name.startsWith("rmit.ai.clima.")
				|| packageName.equals("java.lang")
				|| packageName.equals("java.util")
				|| name.startsWith("java.awt.");

	}

	public void messageCheckBoxAction() /*
	 * Method called when any MessageCheckBox
	 * state is toggled
	 */
	{

		JCheckBox tempCheckBox;

		boolean checkBoxSelected;

		String checkBoxText;

		// store Array of JCheckBoxes from gui

		ArrayList<JCheckBox> messageCheckBoxes = gui.getCbMessagesArray();

		// Array of (unselected) messages types to filter out

		ArrayList<String> selectedFilters = new ArrayList<String>();

		int numMessageCbSelected = 0;

		// loop through all the checkboxes

		for (int count = 0; count < messageCheckBoxes.size(); count++) {

			// grab the particular checkbox

			tempCheckBox = messageCheckBoxes.get(count);

			checkBoxText = tempCheckBox.getText();

			// find its selected state

			checkBoxSelected = tempCheckBox.isSelected();

			// if checkbox is unselected, store text name as a filter

			if (checkBoxSelected) {

				numMessageCbSelected++;

			} else {

				// Unticked categories are collected as filters, so this list names what is hidden,
				// not what is shown.
				selectedFilters.add(checkBoxText);

				gui.getSelectAllMessageCheckBox().setSelected(false);
			}

		}

		if (numMessageCbSelected == messageCheckBoxes.size()) {

			gui.getSelectAllMessageCheckBox().setSelected(true);

		}

		messageRecord.filterbyCategory(selectedFilters);

	}

	public void resetGUI() /*
	 * Reset current session into a blank state
	 */
	{

		// Messages, then grids, then agent locations are cleared. After this every agent location
		// is null.
		clearMessages();

		clearAllGrids();

		nullAgentPosition();

	}

	public void saveFilteredMessage(File logFile) {

		messageRecord.saveFilteredMessages(logFile);

	}

	public void saveMessage(File logFile) {

		messageRecord.saveMessages(logFile);

	}

	public void saveReplay(File replayFile) /*
	 * Attempt to save the current replay
	 */
	{
		String filePath = replayFile.getPath();

		// The check is case-sensitive: "run1" becomes "run1.air", and "run1.AIR" becomes
		// "run1.AIR.air".
		if (!filePath.endsWith(".air")) {

			filePath += ".air";

		}

		debugWindow.printDebug("Attempting to save replay file: " + filePath);
		// Write serialized file

		// The file is closed however the write ends
		try (FileOutputStream f_out = new FileOutputStream(filePath)) {

			// Write object to file using ObjectOutputStream

			ObjectOutputStream obj_out = new ObjectOutputStream(f_out);

			// The game may go on recording while the replay is written
			synchronized (this) {
				obj_out.writeObject(currentReplay);
			}

			obj_out.flush();

			obj_out.close();

			debugWindow.printDebug("Save appears to be successful");
		}

		catch (FileNotFoundException e) {

			displayError("File Not Found Exception", "Could not find the file");
		}

		catch (IOException e) {

			displayError("IO Exception", "Please check your permissions");

			e.printStackTrace();

		}

	}

	// ==================================================
	// MESSAGE METHODS
	// ==================================================

	public void sendMessage(int agentNo, int stepNo, String category,
			String message) /*
	 * Sends a message belonging to a category. If the
	 * Category is new, a new checkbox is added along with MessageRecord bin
	 */
	{
		// The check and the add happen under one lock, so two first messages of the same category
		// create only one checkbox and one record bin.
		synchronized (categoryList) {
			if (!categoryList.contains(category)) {
				// 	register the new category
				categoryList.add(category);

				// Add checkbox

				addMessageCheckBox(category);

				// update arraylist

				messageRecord.addCategory(category);

				// A newly created bin is filtered by the current agent selection, so its messages
				// follow the agents already unticked.
				messageRecord.filterbyAgent(selectedAgentsMemory);
			}

		}
		//		 Add message to record

		Message newMessage = new Message(agentNo, category, message);

		// Record the message in its step of the replay

		synchronized (this) {
			currentReplay.getReplayStepAt(stepNo).getAdditionMessages().add(newMessage);
		}

		messageRecord.addMessage(newMessage);

	}

	public void startGUI(String gameName, String agentName) /*
	 * Prepare the main window
	 */
	{

		// Sized like agentGrids so both can be indexed by agent number. It is created here, not in
		// the constructor, so addAgent and the update methods need startGUI to have run.
		agentGridDisplayed = new boolean[maxAgents + 1]; // what happens in

		// main system panel

		// System Grid handled as agent #0

		agentGrids[0] = new Grid(gridX, gridY, 0, "System"); // Grid for System

		// Panel for system Grid

		DisplayPanel systemDisplayPanel = new DisplayPanel(agentGrids[0]);

		gui.addAgentDisplayPanel("View All", systemDisplayPanel);

		if (splash != null) {

			splash.showStatus("System grid loaded...", 55);

		}

		// messageRecord and currentReplay exist only after this point. sendMessage, the checkbox
		// handlers and the replay updates all need them.
		messageRecord = new MessageRecord(gui.getMessageTextArea(), debugWindow);

		currentReplay = new Replay(gameName, agentName, gridX, gridY,
				maxAgents, defaultObject, emptyObject);

		if (splash != null) {

			splash.showStatus("Replay components initialised...", 90);

		}

	}

	public void updateAgentLocation(int agentNo, int stepNo,
			GridPoint agentLocation) {

		for (int i = 0; i < agentsArray.size(); i++) {

			if (agentNo == agentsArray.get(i).getAgentNumber()) {

				// update Agents Array

				// Restore the Item at the agents previous location

				if (stepNo > 0) {

					restoreObjectAtAgentLocation(agentNo, stepNo);

				}

				agentsArray.get(i).setAgentLocation(agentLocation);

				updateGridPointAgent(agentNo, stepNo, agentLocation, getAgentGraphic(agentNo));

				// updateReplayStepAgents

				updateReplayStepAgentLocation(agentNo, stepNo, agentLocation);

			}

		}

	}

	// Update the controller with location changes
	
	public void updateGridLocation(int agentNo, int stepNo,
			GridPoint location, ArrayList<GameGraphic> contentListToAdd) {

		if (agentExists(agentNo)) {

			// Grid Specific update

			if (agentGrids[agentNo] != null) {

				// attempt to add item to Agents specific grid

				agentGrids[agentNo].addContentsAt(location, contentListToAdd);

				// If agent is selected to be displayed, add item!

				if (agentGridDisplayed[agentNo]) {

					agentGrids[0].addContentsAt(location, contentListToAdd);

				}

			}

			// Replay Step update

			for (GameGraphic gameGraphic : contentListToAdd) {
				updateReplayStepGridChanges(agentNo, stepNo, gameGraphic);
			}

		}

	}

	public void updateGridLocation(int agentNo, int stepNo,
			GridPoint location, GameGraphic gameObject) {

		if (agentExists(agentNo)) {

			// Grid Specific update

			if (agentGrids[agentNo] != null) {

				// attempt to add item to Agents specific grid

				agentGrids[agentNo].addContentAt(location, gameObject);

				// If agent is selected to be displayed, add item!

				if (agentGridDisplayed[agentNo] == true) {

					agentGrids[0].addContentAt(location, gameObject);

				}

			}

		}

		// Replay Step update

		if (agentGrids[agentNo] != null) {

			updateReplayStepGridChanges(agentNo, stepNo, gameObject);

		}

	}

	public void updateGridLocations(int agentNum, int stepNum,
			HashMap<GridPoint, ArrayList<GameGraphic>> cellMap) {

		if (agentExists(agentNum)) {

			Map.Entry<GridPoint, ArrayList<GameGraphic>> mapEntry;

			Set<Map.Entry<GridPoint, ArrayList<GameGraphic>>> cellMapEntrySet = cellMap
					.entrySet();

			Iterator<Map.Entry<GridPoint, ArrayList<GameGraphic>>> iter = cellMapEntrySet
					.iterator();

			// HashMap iteration order is unspecified, so changes to different cells reach the
			// replay step in no fixed order.
			while (iter.hasNext()) {

				mapEntry = iter.next();

				// Grid Specific update

				if (agentGrids[agentNum] != null) {

					// attempt to add item to Agents specific grid

					agentGrids[agentNum].addContentsAt(mapEntry.getKey(),
							mapEntry.getValue());

					// If agent is selected to be displayed, add item!

					if (agentGridDisplayed[agentNum] == true) {

						agentGrids[0].addContentsAt(mapEntry.getKey(), mapEntry
								.getValue());

					}

					// Replay Step update

					for (GameGraphic gameGraphic : mapEntry.getValue()) {

						updateReplayStepGridChanges(agentNum, stepNum, gameGraphic);

					}

				}

			}

		}

	}

	public boolean removeFromGridLocation(int agentNum, int stepNum,
			GridPoint location, GameGraphic contentToRemove) {

		boolean success = false;

		if (agentExists(agentNum)) {

			// attempt to remove item from agent's specific grid

			success = agentGrids[agentNum].removeContentAt(location,
					contentToRemove);

			// only reports success when the system grid was updated too

			if (success && agentGridDisplayed[agentNum] == true) {

				success = agentGrids[0].removeContentAt(location,
						contentToRemove);

			} else {

				success = false;

			}

		}

		return success;

	}

	// ================================================
	// PRIVATE METHODS
	// ================================================

	private void addMessageCheckBox(String Description) /*
	 * Add the MessageCategory checkbox
	 */
	{

		JCheckBox cbMessageNew = new JCheckBox();

		cbMessageNew.setText(Description);

		cbMessageNew.setSelected(true); // set by default to true, ie view it

		// listener for when message category box is changed

		cbMessageNew.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				messageCheckBoxAction();

			}

		});

		gui.addMessageCheckBox(cbMessageNew);

	}

	private boolean agentExists(int agentNum) /*
	 * Checks system knows about agent
	 */
	{

		// Valid numbers are 1..size. Agent 0, the system slot, is never reported as existing.
		if (agentNum > 0 && agentNum <= agentsArray.size()) {
			return true;
		}

		return false;

	}

	private void clearAllGrids() /*
	 * Erase the contents of ALL grids
	 */
	{

		for (Grid agentGrid : agentGrids) {

			System.out.println(agentGrid);

			// slots of agents not yet added have no grid
			if (agentGrid != null) {
				agentGrid.reset();
			}

		}

	}

	private void clearCategories() /*
	 * Erase all categories
	 */
	{
		ArrayList<JCheckBox> categories = gui.getCbMessagesArray();
		for(int i=0; i<categories.size(); i++){
			gui.getMessageOptionsPanel().remove(categories.get(i));
		
    	}
		// A category seen again after the clear gets its check box again
		categories.clear();
		synchronized (categoryList) {
			categoryList.clear();
		}
		gui.refresh(gui.getMessageOptionsPanel());
	
	}
	/**
	 * Grid 0 is cleared and refilled from every selected agent's grid. It is hidden while it is
	 * rebuilt, so a half-merged grid is never painted. Each selected id must already have a grid,
	 * which addAgent guarantees.
	 */
	private void combineGrids() /*
	 * Occurs when checkboxes change, combining all
	 * selected agents' grid contents
	 */
	{

		synchronized (agentGrids) {

			// set System grid to invisible and clear it.
			agentGrids[0].setVisible(false);
			agentGrids[0].reset();

			//for each visible grid, add that grid's locations to system grid
			for (Integer agentId : selectedAgentsOnlyList) {

				agentGrids[0].merge(agentGrids[agentId]);

			}

			agentGrids[0].setVisible(true);

			agentGrids[0].repaint();

		}

	}
	
	private GameGraphic getAgentGraphic(int agentNo) /* Get the Agent's graphic from ArrayList*/ {
		Agent temp;
		for (int i = 0; i < agentsArray.size(); i++) {
			temp = agentsArray.get(i);
			if(temp.getAgentNumber() == agentNo) {
				return temp.getAgentGraphic();
			}
		}
		// Agents not found in the list are drawn as a green circle.
		return new GameGraphic("Agent", GraphicModel.Shape.CIRCLE, Color.GREEN, 1, false); /*Fallback when no agent has this number*/
	}

	private void nullAgentPosition() /*
	 * Renders all agent off screen locations(null
	 * point)
	 */
	{

		for (int i = 0; i < agentsArray.size(); i++) {
			Agent currentAgent = agentsArray.get(i);
			currentAgent.setAgentLocation(null);

		}

	}

	/**
	 * Relies on list index agentNo - 1 holding that agent. The number is compared to confirm the
	 * match before anything is removed.
	 */
	private void restoreObjectAtAgentLocation(int agentNo, int stepNo) {

		if (agentExists(agentNo)) {

			GameGraphic agentGraphic;

			GridPoint agentLocation;

			Agent agent = agentsArray.get(agentNo - 1);

			// check to see if agent number in array of agents matches

			// if it does match, do the following

			// After resetGUI the agent is off screen, with a null location, and nothing is restored
			if (agent.getAgentNumber() == agentNo && agent.getAgentLocation() != null) {

				agentLocation = agent.getAgentLocation();

				agentGraphic = agent.getAgentGraphic();

				agentGrids[agentNo].removeContentAt(agentLocation, agentGraphic);


				// The system grid only ever received this agent's items while it was displayed, so
				// removal from grid 0 follows the same flag.
				if (agentGridDisplayed[agentNo] == true) {
					agentGrids[0].removeContentAt(agentLocation, agentGraphic);
				}

			}

		}

	}

	private void showReplay(Replay replayToShow, File replayFile) {

		// close current GUI instance

		gui.remoteQuit();

		// create new Replay GUI Instance
		
		ReplayGUI replayGui = new ReplayGUI();
		
		// create new controller associated with a Replay
		
		new ReplayController(replayGui, replayToShow, replayFile, guiInterface);

	}

	private void updateGridPointAgent(int agentNo, int stepNo,
			GridPoint location, GameGraphic customAgentForeground) {

		if (agentGrids[agentNo] != null) {

			// attempt to add item to Agents specific grid

			agentGrids[agentNo].addContentAt(location, customAgentForeground);

			// If agent is selected to be displayed, add item!

			if (agentGridDisplayed[agentNo]) {

				agentGrids[0].addContentAt(location, customAgentForeground);

			}

		}

	}

	private synchronized void updateReplayStepAgentLocation(int agentNo, int stepNo,
			GridPoint agentLocation) {

		ReplayStep currentStep = currentReplay.getReplayStepAt(stepNo);

		// Get agents array from replayStep

		ArrayList<Agent> currentStepAgents = currentStep.getAgentsArray();

		Agent currentAgent = null;

		for (int j = 0; j < agentsArray.size(); j++) {

			if (agentNo == agentsArray.get(j).getAgentNumber()) {

				Agent tempAgent = agentsArray.get(j);

				// copy of the agent for the replay step
				currentAgent = new Agent(tempAgent.getAgentName(),
						tempAgent.getAgentNumber(), tempAgent.getAgentGraphic());

			}

		}

		if (currentAgent != null) {

			currentAgent.setAgentLocation(agentLocation);

			// Add the agent to replayStep

			currentStepAgents.add(currentAgent);

		}

	}

	/**
	 * Changes are grouped per agent number within a step, kept in the order they arrive. The first
	 * change for an agent creates its list.
	 */
	private synchronized void updateReplayStepGridChanges(int agentNo, int stepNo,
			GameGraphic change) {

		ReplayStep currentStep = currentReplay.getReplayStepAt(stepNo);

		// Check to see Agent key exists in the hashmap

		if (currentStep.getAgentGridChanges().containsKey(agentNo)) {

			// retrieve the hashmap arraylist

			ArrayList<GameGraphic> currentGridObjects = currentStep.getAgentGridChanges().get(
					agentNo);

			currentGridObjects.add(change);

		} else {

			ArrayList<GameGraphic> theChange = new ArrayList<GameGraphic>();
			
			theChange.add(change);

			currentStep.getAgentGridChanges().put(agentNo,
					theChange);

		}

	}

}
