package rmit.ai.clima.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Main Panel for the GUI
 *
 */

public class GridPanel extends JPanel {
	
	/** ID required for object serialisation */
	private static final long serialVersionUID = 5281694185294739451L;
	
	/** Tabbed panel showing the game grid's visualisation from each agent's viewpoint */
	private final JTabbedPane tabbedGridDisplayPane;
	
	/**
	 * Constructor for the Game Panel for the GUI
 	 */ 
	public GridPanel() {
		// Create a new border layout for this display
		super(new BorderLayout(1, 1));
		// This replaces the BorderLayout given to super. A 1x1 GridLayout ignores the CENTER
		// constraint below and stretches the tab pane over the whole panel.
		setLayout(new GridLayout(1, 1));
		tabbedGridDisplayPane = new JTabbedPane();
		tabbedGridDisplayPane.setAutoscrolls(true);
		add(tabbedGridDisplayPane, BorderLayout.CENTER);
	}
	
	/**
	 * Function which adds an agent's game view per tab
	 * 
	 * @param	tabTitle                    Title of the new tab
	 * @param	displayPanelToAdd			Panel containing an agent's grid view
	 */
	public void addDisplayPane(String tabTitle, DisplayPanel displayPanelToAdd) {
		displayPanelToAdd.validate();
		// Tabs appear in call order. Validating the tab pane afterwards lays out the new tab
		// straight away.
		tabbedGridDisplayPane.addTab(tabTitle, displayPanelToAdd);
		tabbedGridDisplayPane.validate();
	}
}
