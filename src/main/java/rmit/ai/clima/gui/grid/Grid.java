package rmit.ai.clima.gui.grid;

import java.awt.ComponentOrientation;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.util.SpringUtilities;

/**
 * Grid.java
 * -------------------------------------------------
 * This class represent the clima time simulator Grid. Grid is a sub class of
 * JPanel.
 * 
 * 
 * Implementation
 * -------------------------------------------------
 * A 2D array, grid[][] is used to represent the matrix of a grid, where each
 * element of that array is a reference to a GridCell. 
 * 
 * Each GridCell has an unique GridPoint assigned automatically to it. (pointing at the most outer grid[0][0])
 * 
 * Grid is a sub class of JPanel and GridCell is a sub class of JComponent.
 * GridCell is added to the Grid using a SpringLayout.
 * 
 * A GridCell can be retrieved by calling the generic GridPoint object by using
 * the explicit int parameters. The implementation will do the cast from
 * (int)x,(int)y to grid[y][x]
 * 
 * 
 */

public class Grid extends JPanel {

	private static final long serialVersionUID = -5180745385572273060L;
	private int numOfCellsOnX;
	private int numOfCellsOnY;
	private int gridId;
	private String gridName;
	private GridCell[][] grid;

	/**
	 * Cells are stored as grid[y][x], gridY rows of gridX columns. initGrid must run before
	 * makeCompactGrid, because the layout places the panel's children in the order they were
	 * added.
	 */
	public Grid(int gridX, int gridY, int id, String gridName) {
		super(new SpringLayout());
		numOfCellsOnX = gridX;
		numOfCellsOnY = gridY;
		gridId = id;
		this.gridName = gridName;
		grid = new GridCell[gridY][gridX]; // Initialize grid[][]
		applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);// From
																		// left
																		// to
																		// right
		initGrid(); // Main function to initialize the grid

		// Section to refine layout
		SpringUtilities.makeCompactGrid(this, gridY, gridX, 0, 0, 0, 0);
		validate();
		setVisible(true);
		repaint();
	}

	/**
	 * Same as the other constructor, but gridId is -99 and gridName stays null, so tooString
	 * prints "null" for the name.
	 */
	public Grid(int gridX, int gridY) {
		super(new SpringLayout());
		numOfCellsOnX = gridX;
		numOfCellsOnY = gridY;
		gridId = -99;
		grid = new GridCell[gridY][gridX]; // Initialize grid[][]
		applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);// From
																		// left
																		// to
																		// right
		initGrid(); // Main function to initialize the grid

		// Section to refine layout
		SpringUtilities.makeCompactGrid(this, gridY, gridX, 0, 0, 0, 0);
		validate();
		setVisible(true);
		repaint();
	}

	/*************************
	 * ACCESSORS *
	 *************************/
	public int gridId() {
		return gridId;
	}

	/**************************
	 * PUBLIC MEMBER METHODS *
	 **************************/

	/*
	 * Function: public String tooString(); Description: print some basic
	 * information about a Grid. Used for debug
	 */
	public String tooString() {
		return "GridID:" + gridId + ",GridName:" + gridName
				+ ",GridSize:" + numOfCellsOnX + "x" + numOfCellsOnY;
	}

	/*
	 * Function: public void setCellDimension(...); Description: Should be
	 * called whenever the size of a Grid is changed.
	 */
	public void setCellDimension(int panelWidth, int panelHeight) {
		// Integer division drops the remainder, so 805 px over 8 cells gives 100 px cells. A grid
		// with zero cells on an axis throws ArithmeticException here. The size is stored
		// statically in GridCell, so it is not per cell.
		int cellWidth = panelWidth / numOfCellsOnX;
		int cellHeight = panelHeight / numOfCellsOnY;
		GridCell.setDimension(cellWidth, cellHeight);
	}

	/*
	 * ******** Function: public void addContentAt(...); Description: Add a
	 * single GameGraphic content to the current GridPoint 
	 */
	public void addContentAt(GridPoint gp, GameGraphic contentToAdd) {
		// Out-of-bounds points are ignored. The check uses GridPoint's shared static bounds, not
		// this grid's own size.
		if (gp.isBounded()) {
			if (grid[gp.getY()][gp.getX()] != null) {
				grid[gp.getY()][gp.getX()].addContent(gp, contentToAdd);
			} else {
				// A cell that is absent is created here and appended to the panel. revalidate is
				// needed so the layout picks up the new child.
				grid[gp.getY()][gp.getX()] = new GridCell(gp);
				add(grid[gp.getY()][gp.getX()]);
				grid[gp.getY()][gp.getX()].setVisible(true);
				grid[gp.getY()][gp.getX()].addContent(gp, contentToAdd);
				this.revalidate();
			}
		}
	}

	/*
	 * ******** Function: public void addContentsAt(...); Description: Add a
	 * list of GameGraphic content to the current GridPoint
	 */
	public void addContentsAt(GridPoint gp, ArrayList<GameGraphic> contentListToAdd) {
		// Behaves like addContentAt, but adds a whole list.
		if (gp.isBounded()) {
			if (grid[gp.getY()][gp.getX()] != null) {
				grid[gp.getY()][gp.getX()].addContents(gp, contentListToAdd);
			} else {
				grid[gp.getY()][gp.getX()] = new GridCell(gp);
				add(grid[gp.getY()][gp.getX()]);
				grid[gp.getY()][gp.getX()].setVisible(true);
				grid[gp.getY()][gp.getX()].addContents(gp, contentListToAdd);
				this.revalidate();
			}
		}
	}

	/*
	 * ******** Function: public boolean removeContentAt(...); Description: Remove
	 * a single GameGraphic content from the current GridPoint
	 */
	public boolean removeContentAt(GridPoint gp, GameGraphic contentToRemove) {
		// Returns false when the point is out of bounds, when no cell exists there, or when the
		// cell removes nothing.
		if (gp.isBounded()) {
			if (grid[gp.getY()][gp.getX()] != null) {
				return grid[gp.getY()][gp.getX()].removeContent(gp, contentToRemove);
			} else {
				return false;
			}
		}
		return false;
	}

	/*
	 * ******** Function: public boolean removeContentsAt(...); Description: Remove
	 * a list of GameGraphic content from the current GridPoint
	 */
	public boolean removeContentsAt(GridPoint gp, ArrayList<GameGraphic> contentListToRemove) {
		if (gp.isBounded()) {
			if (grid[gp.getY()][gp.getX()] != null) {
				return grid[gp.getY()][gp.getX()].removeContents(gp, contentListToRemove);
			} else {
				return false;
			}
		}
		return false;
	}

	/*
	 * ******** Function: public void removeAllContentsAt(...); Description:
	 * Remove all GameGraphic content from the current GridPoint
	 */
	public void removeAllContentsAt(GridPoint gp) {
		if (gp.isBounded()) {
			if (grid[gp.getY()][gp.getX()] != null) {
				grid[gp.getY()][gp.getX()].removeAllContents();
			}
		}
	}

	/*
	 * ******** Function: public void reset(); Description:
	 * Reset the Grid by calling GridCell.removeAllContents() 
	 */
	public void reset() {
		// Cells are kept; only their contents are cleared. Null cells are skipped.
		for (GridCell[] gridLine : grid) {
			for (GridCell gridCell : gridLine) {
				if (gridCell != null) {
					gridCell.removeAllContents();
				}
			}
		}
	}

	/*
	 * ******** Function: public void merge(); Description: Merge the contents
	 * of the Grid in parameter of calling Grid by calling
	 * GridCell.mergeContents() 
	 */
	public void merge(Grid fromGrid) {
		// The loops use this grid's size, so fromGrid must be at least as large. Missing cells in
		// fromGrid are tolerated by mergeContents.
		for (int y = 0; y < numOfCellsOnY; y++) {
			for (int x = 0; x < numOfCellsOnX; x++) {
				grid[y][x].mergeContents(fromGrid.grid[y][x]);
			}
		}
	}

	/**************************
	 * PRIVATE MEMBER METHODS *
	 **************************/
	/*
	 * ******** Function: private void initGrid(...); 
	 * Description: initialize the grid based on the size of grid[][] given.
	 */
	private void initGrid(GameGraphic... gameObjects) {
		// Only the first graphic passed is used, and every cell receives it. The constructors pass
		// none.
		if (gameObjects.length > 0) {
			// Create new Grid
			for (int y = 0; y < numOfCellsOnY; y++) {
				for (int x = 0; x < numOfCellsOnX; x++) {
					// Cells are added row by row, which matches the row-major order
					// makeCompactGrid expects.
					grid[y][x] = new GridCell(new GridPoint(x, y), gameObjects[0]);
					add(grid[y][x]);
				}
			}
		} else {
			for (int y = 0; y < numOfCellsOnY; y++) {
				for (int x = 0; x < numOfCellsOnX; x++) {
					grid[y][x] = new GridCell(new GridPoint(x, y));
					add(grid[y][x]);
				}
			}
		}
	}
}// End class
