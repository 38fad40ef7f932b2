package rmit.ai.clima.gui.controller;

import java.io.Serializable;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.grid.GridPoint;

/**
 * An agent holds the name, number, location and graphic of an agent shown in
 * the GUI.
 */

public class Agent implements Serializable {
	/**
	 * Fixed so serialized Agents keep matching this class; change it only when the serialized form
	 * changes incompatibly.
	 */
	private static final long serialVersionUID = 5881073888380404367L;
	private String agentName;
	private int agentNumber;
	/**
	 * The constructor does not set this, so it is null until setAgentLocation is called. When
	 * these fields are non-null, serializing an Agent needs GridPoint and GameGraphic to be
	 * serializable, or writing throws NotSerializableException.
	 */
	private GridPoint agentLocation;
	private GameGraphic agentGraphic;

	/**
	 * Constructor for this agent.
	 * 
	 * @param name
	 *            - name of the agent
	 * @param number
	 *            - the unique number of this agent
	 * @param graphic
	 *            - the graphic used to display this agent graphically.
	 */
	public Agent(String name, int number, GameGraphic graphic) {
		setAgentName(name);
		setAgentNumber(number);
		setAgentGraphic(graphic);
	}

	/**
	 * @return the agentGraphic
	 */
	public GameGraphic getAgentGraphic() {
		return agentGraphic;
	}

	/**
	 * @return the location of the agent
	 */
	public GridPoint getAgentLocation() {
		return agentLocation;
	}

	/**
	 * @return the agent Name
	 */
	public String getAgentName() {
		return agentName;
	}

	/**
	 * @return the agentNumber
	 */
	public int getAgentNumber() {
		return agentNumber;
	}

	/**
	 * @param agentGraphic
	 *            the agentGraphic to set
	 */
	public void setAgentGraphic(GameGraphic agentGraphic) {
		this.agentGraphic = agentGraphic;
	}

	/**
	 * @param agentLocation
	 *            the agentLocation to set
	 */
	public void setAgentLocation(GridPoint agentLocation) {
		this.agentLocation = agentLocation;
	}

	/**
	 * @param agentName
	 *            the agentName to set
	 */
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * @param agentNumber
	 *            the agentNumber to set
	 */
	public void setAgentNumber(int agentNumber) {
		this.agentNumber = agentNumber;
	}

}
