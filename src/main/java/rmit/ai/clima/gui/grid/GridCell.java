/*
 * Holds the graphics for one grid cell and draws them: at most one background and a sorted set of
 * foreground graphics, painted into an offscreen image and then copied to the screen. Each add,
 * remove and merge method first checks that the given GridPoint equals the cell's own location and
 * does nothing otherwise. Each change that succeeds calls repaint. The static mDimension is shared
 * by all cells, and every constructor replaces it with a new 10x10 Dimension.
 */
package rmit.ai.clima.gui.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JComponent;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;

/**
 *
 * GridCell.java ------------------------------------------------- This class
 * represents a single cell of a Grid, holding one background graphic and a
 * sorted set of foreground graphics.
 * 
 */

public class GridCell extends JComponent implements Cloneable, Serializable {

	private static final long serialVersionUID = -3629676084667497468L;
	/**
	 * Static and shared by every cell. setDimension resizes whichever instance the most recent
	 * constructor created.
	 */
	private static Dimension mDimension;
	private GridPoint mLocation;
	private GameGraphic backgroundContent;

	/**
	 * A TreeSet with no comparator, so drawing order and duplicate detection follow GameGraphic's
	 * compareTo. A graphic that compares equal to one already present is not added.
	 */
	private SortedSet<GameGraphic> foregroundContents;
	private Graphics bufferedGraphics;
	private Image offscreenImage;

	/**
	 * new GridPoint() takes the next position from GridPoint's shared row-by-row counter, so the
	 * location depends on how many such points were built before.
	 */
	GridCell() {
		mDimension = new Dimension(10, 10);
		mLocation = new GridPoint();
		backgroundContent = null;
		foregroundContents = Collections.synchronizedSortedSet(new TreeSet<GameGraphic>());
		foregroundContents.clear();
		this.setBackground(Color.DARK_GRAY);
		this.setPreferredSize(new Dimension(100, 100));
		this.setMinimumSize(mDimension);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		this.setVisible(true);
	} // End constructor GridCell

	GridCell(GridPoint gridPoint) {
		mDimension = new Dimension(10, 10);
		mLocation = gridPoint;
		backgroundContent = null;
		foregroundContents = Collections.synchronizedSortedSet(new TreeSet<GameGraphic>());
		foregroundContents.clear();
		this.setBackground(Color.DARK_GRAY);
		this.setPreferredSize(new Dimension(100, 100));
		this.setMinimumSize(mDimension);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		this.setVisible(true);
	} // End constructor GridCell(GridPoint)

	/*
	 * ******** Function: GridCell(...);
	 * 
	 * Arguments: GridPoint and GameGraphic Description: newContent becomes
	 * either the background or the first foreground content
	 */
	GridCell(GridPoint gridPoint, GameGraphic newContent) {
		// newContent must be non-null because isBackground is called on it directly.
		mLocation = gridPoint;
		mDimension = new Dimension(10, 10);
		foregroundContents = Collections.synchronizedSortedSet(new TreeSet<GameGraphic>());
		if (newContent.isBackground()) {
			backgroundContent = newContent;
			foregroundContents.clear();
		} else {
			foregroundContents.add(newContent);
			backgroundContent = null;
		}
		this.setBackground(Color.DARK_GRAY);
		this.setPreferredSize(new Dimension(100, 100));
		this.setMinimumSize(mDimension);
		this.setVisible(true);
	} // End constructor GridCell(GridPoint, GameGraphic)

	GridCell(GridPoint gp, ArrayList<GameGraphic> contentList) {
		mLocation = gp;
		mDimension = new Dimension(10, 10);
		foregroundContents = Collections.synchronizedSortedSet(new TreeSet<GameGraphic>());
		// If the list holds several background graphics, each one overwrites the last, so the
		// final one in the list is kept.
		for (GameGraphic gameObject : contentList) {
			if (gameObject.isBackground()) {
				backgroundContent = gameObject;
			} else {
				foregroundContents.add(gameObject);
			}
		}
		this.setBackground(Color.DARK_GRAY);
		this.setPreferredSize(new Dimension(100, 100));
		this.setMinimumSize(mDimension);
		this.setVisible(true);
	} // End constructor GridCell(GridPoint, ArrayList<GameGraphic>)

	/*******************************
	 * Main Methods *
	 *******************************/
	/*
	 * Return the GridPoint of a GridCell
	 */
	public GridPoint getGridPoint() {
		return this.mLocation;
	}

	@Override
	public void paint(Graphics g) {
		// A new offscreen image is built at the current size on every paint. The cell is filled
		// black, then the background is drawn, or GameGraphic.instance() if there is none.
		// Foregrounds follow in set order, so later ones are drawn over earlier ones.
		offscreenImage = createImage(getWidth(), getHeight());
		bufferedGraphics = this.offscreenImage.getGraphics();
		Graphics2D bufferedGraphics2D = (Graphics2D) bufferedGraphics;
		bufferedGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		bufferedGraphics2D.clearRect(0, 0, getWidth(), getHeight());

		bufferedGraphics2D.setColor(Color.BLACK);
		bufferedGraphics2D.fillRect(0, 0, getWidth(), getHeight()); // first
																	// paint
																	// black

		if (backgroundContent != null) {
			GraphicModel.drawGraphicFromObject(backgroundContent, bufferedGraphics2D, 0, 0, getWidth(), getHeight());
		} else {
			GraphicModel.drawGraphicFromObject(GameGraphic.instance(), bufferedGraphics2D, 0, 0, getWidth(), getHeight());
		}

		if (!foregroundContents.isEmpty()) {
			// Iterating a synchronized set needs its lock held by hand. Without the lock, a
			// concurrent add or remove during painting could break the iteration.
			synchronized (foregroundContents) {
				for (GameGraphic foregroundContent : foregroundContents) {
					GraphicModel.drawGraphicFromObject(foregroundContent, bufferedGraphics2D, 0, 0, getWidth(), getHeight());
				}
			}
		}
		g.drawImage(this.offscreenImage, 0, 0, null);
		bufferedGraphics.dispose();
	}

	@Override
	public void update(Graphics g) {
		// Calls paint directly instead of the default update, which would clear the component
		// first.
		paint(g);
	}

	@Override
	public String toString() {
		return "GridCell [backgroundContent=" + backgroundContent
				+ ", foregroundContents=" + foregroundContents + ", mLocation=" + mLocation
				+ "]";
	}

	public String contentsToString() {
		// Example: background X and foregrounds A and B give "BG: X \nFG: A, B, ", keeping the
		// trailing separator. An empty cell gives "".
		String contents = "";
		if (this.backgroundContent != null) {
			contents += "BG: " + this.backgroundContent.getObjectType() + " \n";
		}
		if (!this.foregroundContents.isEmpty()) {
			contents += "FG: ";
			synchronized (foregroundContents) {
				for (GameGraphic fgObject : this.foregroundContents) {
					contents += fgObject.getObjectType() + ", ";
				}
			}
		}
		return contents;
	}

	/*
	 * Function: private boolean removeForeground(...);
	 */
	private boolean removeForeground(GameGraphic foregroundObject) {
		boolean removed = false;
		// The membership test runs outside the lock; only the removal and repaint run inside it.
		// Returns true only if the object was present.
		if (this.foregroundContents.contains(foregroundObject)) {
			synchronized (foregroundContents) {
				this.foregroundContents.remove(foregroundObject);
				removed = true;
				repaint();
			}
		}
		return removed;
	}

	/*
	 * Function: private boolean removeBackground(...);
	 */
	private boolean removeBackground(GameGraphic contentToRemove) {
		// Matches by equals against the current background. If the cell has no background, it
		// returns false.
		if (this.backgroundContent != null && this.backgroundContent.equals(contentToRemove)) {
			this.backgroundContent = null;
			repaint();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reset method, remove and add nothing to either background and foreground
	 */
	void removeAllContents() {
		// Clears both layers under the set's lock, then repaints once. Grid.reset calls this for
		// every non-null cell.
		this.backgroundContent = null;
		synchronized (foregroundContents) {
			foregroundContents.clear();
		}
		repaint();
	}

	/*
	 * Function: boolean removeContent(...); Description: Remove only one piece
	 * of GameGraphic
	 */
	boolean removeContent(GridPoint location, GameGraphic contentToRemove) {
		// Returns false when the location differs or the content is null. Otherwise the content's
		// isBackground flag picks which layer to remove it from.
		if ((this.mLocation.equals(location)) && (contentToRemove != null)) {
			if (contentToRemove.isBackground()) {
				return removeBackground(contentToRemove);
			} else {
				return removeForeground(contentToRemove);
			}
		} else {
			return false;
		}
	}

	/*
	 * Function: boolean removeContents(...); Description: Remove a list of
	 * GameGraphic objects.
	 */
	boolean removeContents(GridPoint location, ArrayList<GameGraphic> contentListToRemove) {
		// Returns true only when every listed graphic was removed. With three graphics and two
		// removed, 2 != 3 gives false. An empty list gives 0 == 0, so true. A null list or a wrong
		// location gives false.
		boolean result = false;
		if ((this.mLocation.equals(location)) && (contentListToRemove != null)) {
			int removeCount = 0;
			for (GameGraphic gameObject : contentListToRemove) {
				if (gameObject.isBackground()) {
					if (removeBackground(gameObject)) {
						removeCount++;
					}
				} else {
					if (removeForeground(gameObject)) {
						removeCount++;
					}
				}
			}
			if (removeCount == contentListToRemove.size()) {
				result = true;
			}
		} else {
			return result;
		}
		return result;
	}

	/**
	 * Only cells at equal locations merge. The background is taken from fromCell when this cell
	 * has none, or when fromCell's background has a lower z-order: with this at 3 and fromCell at
	 * 1, it is replaced. If both backgrounds are null, addContent ignores the null. All of
	 * fromCell's foregrounds are added while fromCell's lock is held, and addContent also takes
	 * this cell's lock.
	 */
	void mergeContents(GridCell fromCell) {
		if (fromCell != null) {
			if (this.mLocation.equals(fromCell.mLocation)) {
				synchronized (fromCell.foregroundContents) {
					if ((this.backgroundContent == null)
							|| ((fromCell.backgroundContent != null) && (this.backgroundContent.getZOrder() > fromCell.backgroundContent
									.getZOrder()))) {
						this.addContent(fromCell.mLocation, fromCell.backgroundContent);
					}
					for (GameGraphic content : fromCell.foregroundContents) {
						this.addContent(fromCell.mLocation, content);
					}
				}
			}
		}
	}

	@Deprecated
	ArrayList<GameGraphic> getForegroundContents() {
		ArrayList<GameGraphic> foregroundContentsList = new ArrayList<>();
		return foregroundContentsList;
	}

	@Deprecated
	GameGraphic getBackgroundContent() {
		return this.backgroundContent;
	}

	boolean isUnknown() {
		// Requires a non-null background, since equals is called on it.
		return this.backgroundContent.equals(GameGraphic.instance());
	}

	/**
	 * ******** Function: static void setDimension(); Description: Used to re-set
	 * the width and height
	 * 
	 */
	static void setDimension(int width, int height) {
		// Changes the single shared Dimension in place. Grid.setCellDimension passes the panel
		// size divided by the cell counts.
		mDimension.setSize(width, height);
	}

	/**
	 * ******** Function: void addContent(...); Description: Only add one
	 * piece of GameGraphic to this GridCell
	 * 
	 */
	void addContent(GridPoint location, GameGraphic gameContent) {
		// A background replaces any existing background, while a foreground joins the set. A null
		// graphic or a wrong location leaves the cell unchanged and does not repaint.
		if (this.mLocation.equals(location) && (gameContent != null)) {
			if (gameContent.isBackground()) {
				this.backgroundContent = gameContent;
			} else {
				synchronized (foregroundContents) {
					this.foregroundContents.add(gameContent);
				}
			}
			repaint();
		}
	}

	/**
	 * ******** Function: void addContents(...); Description: Add content
	 * to this GridCell (GameGraphic)
	 * 
	 */
	void addContents(GridPoint location, ArrayList<GameGraphic> contentListToAdd) {
		// Each background in the list overwrites the previous one, so the last one wins. Only one
		// repaint is issued, after the whole list is added.
		if ((this.mLocation.equals(location)) && (contentListToAdd != null)) {
			for (GameGraphic gameObject : contentListToAdd) {
				if (gameObject.isBackground()) {
					this.backgroundContent = gameObject;
				} else {
					synchronized (foregroundContents) {
						this.foregroundContents.add(gameObject);
					}
				}
			}
			repaint();
		} else {
			return;
		}
	}

} // End class
