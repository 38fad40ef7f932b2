package rmit.ai.clima.gui;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JToolTip;

import rmit.ai.clima.gui.controller.Controller;
import rmit.ai.clima.gui.grid.Grid;
import rmit.ai.clima.gui.grid.GridCell;
import rmit.ai.clima.gui.grid.GridPoint;
import rmit.ai.clima.gui.util.MultiLineToolTip;

/**
 * A class that displays the visualised Grid.
 */
public class DisplayPanel extends JPanel implements MouseListener, MouseMotionListener, ComponentListener  {
	
	/**
	 * ID required for serialisation 
	 */ 
	private static final long serialVersionUID = -7285829199671605164L;
	
	private Grid displayedGrid;
	
	// Stores the previous object under the mouse
	private Object previousObjectUnderMouse = null;
	
	/**
	 * Constructor of a display panel.
	 * Each display panel shows a different agent's view of the game.
	 * 
	 * @param   gridToDisplay	Grid visualisation of the environment that this class will display
	 */
	public DisplayPanel(Grid gridToDisplay) { 
		super(new BorderLayout());
		
		displayedGrid = gridToDisplay;
		
		// Add the panel to contain the grid
		add(displayedGrid, BorderLayout.CENTER);
				
		// This panel listens to its own events. The grid is added first so that findComponentAt
		// can reach its cells.
		addMouseListener(this);
		addMouseMotionListener(this);
		addComponentListener(this);
	}

	@Override
	/**
	 * Record mouse clicks in the panel.
	 * 
	 * @param	mEvent	Mouse-click event
	 */
	public synchronized void mouseClicked(MouseEvent mEvent) { 
		// Only a single left-button click acts. The second event of a double click has a click
		// count of 2 and is ignored.
		if ((mEvent.getButton() == MouseEvent.BUTTON1) && (mEvent.getClickCount() == 1)) {
			Object objectUnderMouse = findComponentAt(mEvent.getX(), mEvent.getY());
			// findComponentAt returns the deepest component at the point, which may be the grid or
			// this panel itself; only a GridCell yields a location.
			if ((objectUnderMouse != null) && (objectUnderMouse instanceof GridCell)) {
				GridPoint location = ((GridCell)objectUnderMouse).getGridPoint();
				int gridId = displayedGrid.gridId();
				// The cell stays locked for the whole controller call, so other code synchronising
				// on the same cell waits until the click is handled.
				synchronized(objectUnderMouse) {
					Controller.mouseClickedAtLocation(gridId, location);
				}
			}
		}
	}

	@Override
	/**
	 * Mouse drags are not handled.
	 * 
	 * @param	mEvent	Mouse-dragged event
	 */
	public void mouseDragged(MouseEvent mEvent) { }

	@Override
	/**
	 * Mouse entering the panel is not handled.
	 * 
	 * @param	mEvent	Mouse-entered event
	 */
	public void mouseEntered(MouseEvent mEvent) { }
	
	@Override
	/**
	 * Mouse exiting the panel is not handled.
	 * 
	 * @param	mEvent	Mouse-exited event
	 */
	public void mouseExited(MouseEvent mEvent) { }
	
	@Override
	/**
	 * Function handling mouse motion.
	 * Sets the tool tip text to describe the grid cell under the mouse.
	 * 
	 * @param	mEvent Mouse-moved event.
	 */ 
	public synchronized void mouseMoved(MouseEvent mEvent) { 
		// The work runs here on the event thread, one move event after another. The tooltip is
		// rebuilt only when the component under the pointer differs from the one seen last, so
		// moving within one cell keeps its text.
		Object objectUnderMouse = findComponentAt(mEvent.getX(), mEvent.getY());
		// Check if we have entered another cell
		if ((objectUnderMouse != null) && (!objectUnderMouse.equals(previousObjectUnderMouse))) {
			if (objectUnderMouse instanceof GridCell) {
				GridPoint location = ((GridCell)objectUnderMouse).getGridPoint();
				int gridId = displayedGrid.gridId();
				// The tooltip text is the controller's text for this grid and point,
				// followed by the cell's own contents.
				String tooltip = Controller.mouseMovedAtLocation(gridId, location);
				tooltip += ((GridCell)objectUnderMouse).contentsToString();
				setToolTipText(tooltip);
			}
			// This is recorded for any component, not only cells, so leaving a cell for
			// another component and coming back rebuilds that cell's tooltip.
			previousObjectUnderMouse = objectUnderMouse;
		}
	}

	@Override
	/**
	 * Mouse presses are not handled.
	 * 
	 * @param	mEvent	Mouse-pressed event
	 */
	public void mousePressed(MouseEvent mEvent) { }
	
	@Override
	/**
	 * Mouse releases are not handled.
	 * 
	 * @param	mEvent	Mouse-released event
	 */
	public void mouseReleased(MouseEvent mEvent) { }
								
	@Override
	/**
	 * Hiding the panel is not handled.
	 * 
	 * @param	compEvent	Component-hidden event
	 */
	public void componentHidden(ComponentEvent compEvent) { }
	 	
	@Override
	/**
	 * Showing the panel is not handled.
	 * 
	 * @param	compEvent	Component-shown event
	 */
	public void componentShown(ComponentEvent compEvent) { }
	
	@Override
	/**
	 * Moving the panel is not handled.
	 * 
	 * @param	compEvent	Component-moved event
	 */
	public void componentMoved(ComponentEvent compEvent) { }

	@Override
	/**
	 * Resizing the panel is not handled.
	 * 
	 * @param	compEvent	Component-resized event
	 */
	public void componentResized(ComponentEvent compEvent) { }
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#createToolTip()
	 */
	@Override
	public JToolTip createToolTip() {
        // Every tooltip shown for this panel is a MultiLineToolTip attached to this panel.
        MultiLineToolTip tip = new MultiLineToolTip();
        tip.setComponent(this);
        return tip;
    }
}
