package rmit.ai.clima.gui.grid;

import java.awt.Dimension;
import java.io.Serializable;
import java.util.ArrayList;

import rmit.ai.clima.gui.controller.Controller;

/**
 * GridPoint.java ------------------------------------------------- This class
 * represent a point in a grid - a 2D point.
 * 
 */
public class GridPoint implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/** The x-coordinate. */
	public int x;

	/** The y-coordinate. */
	public int y;

	/**
	 * The bounds are static, so they are shared by every point. They are set by setBounds and by
	 * the no-arg constructor, and are used by isBounded and toIndex.
	 */
	private static int maxX;
	private static int maxY;
	/**
	 * These counters let successive no-arg constructions step through positions.
	 */
	private static int nextX = 0;
	private static int nextY = 0;

	// Static Methods ------------------------------------------------------

	public static void setBounds(int width, int height) {
		// The width becomes maxX and the height becomes maxY, and this changes bounds checks for
		// every existing point.
		maxX = width;
		maxY = height;
	}

	/**
	 * Advance GridPoint in the x-position.
	 * 
	 * @params p GridPoint to be advanced. 
	 * @params d amount to advance
	 * @return GridPoint advanced in the x-position.
	 */
	public static GridPoint advanceX(GridPoint p, int d) {
		// This changes p itself and returns the same instance. The int overloads return a new
		// point instead.
		p.x += d;
		return p;
	}
	
	/**
	 * Advance x-position.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @params d amount to advance
	 * @return GridPoint advanced in the x-position.
	 */
	public static GridPoint advanceX(int x, int y, int d) {
		return new GridPoint(x + d, y); 
	}

	/**
	 * Advance GridPoint in the x-position and y-position.
	 * 
	 * @params p GridPoint to be advanced. 
	 * @params dx amount to advance for x
	 * @params dy amount to advance for y
	 * @return GridPoint advanced in the x-position and y-position.
	 */
	public static GridPoint advanceXY(GridPoint p, int dx, int dy) {
		// This changes p itself and returns the same instance.
		p.x += dx;
		p.y += dy;
		return p;
	}

	/**
	 * Advance x-position and y-position.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @params dx amount to advance for x
	 * @params dy amount to advance for y
	 * @return GridPoint advanced in the x-position and y-position.
	 */
	public static GridPoint advanceXY(int x, int y, int dx, int dy) {
		return new GridPoint(x + dx, y + dy);
	}

	/**
	 * Advance GridPoint in the y-position.
	 * 
	 * @params p GridPoint to be advanced. 
	 * @params d amount to advance
	 * @return GridPoint advanced in the y-position.
	 */
	public static GridPoint advanceY(GridPoint p, int d) {
		// This changes p itself and returns the same instance.
		p.y += d;
		return p;
	}
	
	/**
	 * Advance y-position.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @params d amount to advance
	 * @return GridPoint advanced in the y-position.
	 */
	public static GridPoint advanceY(int x, int y, int d) {
		return new GridPoint(x, y + d);
	}

	/**
	 * Get current GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return current GridPoint.
	 */
	public static GridPoint getCur(GridPoint p) {
		// Returns the same reference, not a copy.
		return p;
	}
	
	/**
	 * Get current GridPoint x-position and y-position.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return current GridPoint x-position and y-position.
	 */
	public static GridPoint getCur(int x, int y) {
		return new GridPoint(x, y);
	}

	/**
	 * Get east (right) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return east (right) GridPoint.
	 */
	public static GridPoint getEast(GridPoint p) {
		return new GridPoint(p.x + 1, p.y);
	}
	
	/**
	 * Get east (right) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return east (right) GridPoint.
	 */
	public static GridPoint getEast(int x, int y) {
		return new GridPoint(x + 1, y);
	}

	/**
	 * Get GridPoint specified by either compass or grid direction.
	 * 
	 * @params p GridPoint.
	 * @params direction left | right | up | down | n | e | s | w | ne | nw |
	 *         se | sw | cur
	 * @return GridPoint specified by either compass or grid direction.
	 */
	public static GridPoint getFromDir(GridPoint p, String direction) {
		return getFromDir(p.x, p.y, direction);
	}
	
	/**
	 * Get GridPoint specified by either compass or grid direction.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @params direction left | right | up | down | n | e | s | w | ne | nw |
	 *         se | sw | cur
	 * @return GridPoint specified by either compass or grid direction.
	 */
	public static GridPoint getFromDir(int x, int y, String direction) {
		// Matching is case-sensitive, and an unrecognised direction returns null. y grows
		// downward, so north is y - 1.
		if (direction.equals("nw")) {
			return getNorthWest(x, y);
		} else if (direction.equals("n") || direction.equals("up")) {
			return getNorth(x, y);
		} else if (direction.equals("ne")) {
			return getNorthEast(x, y);
		} else if (direction.equals("w") || direction.equals("left")) {
			return getWest(x, y);
		} else if (direction.equals("cur")) {
			return getCur(x, y);
		} else if (direction.equals("e") || direction.equals("right")) {
			return getEast(x, y);
		} else if (direction.equals("se")) {
			return getSouthEast(x, y);
		} else if (direction.equals("s") || direction.equals("down")) {
			return getSouth(x, y);
		} else if (direction.equals("sw")) {
			return getSouthWest(x, y);
		} else
			return null; // something went wrong...
	}

	/**
	 * Get north (up) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return north (up) GridPoint.
	 */
	public static GridPoint getNorth(GridPoint p) {
		return new GridPoint(p.x, p.y - 1);
	}
	
	/**
	 * Get north (up) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return north (up) GridPoint.
	 */
	public static GridPoint getNorth(int x, int y) {
		return new GridPoint(x, y - 1);
	}

	/**
	 * Get northeast (up and right) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return northeast (up and right) GridPoint.
	 */
	public static GridPoint getNorthEast(GridPoint p) {
		return new GridPoint(p.x + 1, p.y - 1);
	}
	

	/**
	 * Get northeast (up and right) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return northeast (up and right) GridPoint.
	 */
	public static GridPoint getNorthEast(int x, int y) {
		return new GridPoint(x + 1, y - 1);
	}

	/**
	 * Get northwest (up and left) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return northwest (up and left) GridPoint.
	 */
	public static GridPoint getNorthWest(GridPoint p) {
		return new GridPoint(p.x - 1, p.y - 1);
	}

	/**
	 * Get northwest (up and left) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return northwest (up and left) GridPoint.
	 */
	public static GridPoint getNorthWest(int x, int y) {
		return new GridPoint(x - 1, y - 1);
	}

	/**
	 * Get relative direction of GridPoint p1 compare with GridPoint p2
	 * 
	 * @params p1 GridPoint 1.
	 * @params p2 GridPoint 2.
	 * @return relative direction of GridPoint p1 compare with GridPoint p2
	 */
	public static Object[] getRelativeDirections(GridPoint p1, GridPoint p2) {
		return getRelativeDirections(p1.x, p1.y, p2.x, p2.y);
	}

	/**
	 * Get relative direction of GridPoint p1 compare with GridPoint p2
	 * 
	 * @params x1 x-position for point 1
	 * @params y1 y-position for point 1
	 * @params x2 x-position for point 2
	 * @params y2 y-position for point 2
	 * @return relative direction of GridPoint p1 compare with GridPoint p2
	 * 
	 */
	public static Object[] getRelativeDirections(int x1, int y1, int x2, int y2) {
		// The result gives the directions to move from point 1 toward point 2, horizontal first.
		// For example, (3, 5) to (1, 2) gives ["left", "up"], and equal points give an empty
		// array.
		ArrayList<String> dirs = new ArrayList<String>();
		if (x1 > x2) {
			dirs.add("left"); // WEST
		}
		if (x1 < x2) {
			dirs.add("right"); // EAST
		}
		if (y1 > y2) {
			dirs.add("up"); // NORTH
		}
		if (y1 < y2) {
			dirs.add("down"); // SOUTH
		}
		return dirs.toArray();
	}

	/**
	 * Get south (down) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return south (down) GridPoint.
	 */
	public static GridPoint getSouth(GridPoint p) {
		return new GridPoint(p.x, p.y + 1);
	}
	
	/**
	 * Get south (down) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return south (down) GridPoint.
	 */
	public static GridPoint getSouth(int x, int y) {
		return new GridPoint(x, y + 1);
	}

	/**
	 * Get southeast (right down) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return southeast (right down) GridPoint.
	 */
	public static GridPoint getSouthEast(GridPoint p) {
		return new GridPoint(p.x + 1, p.y + 1);
	}
	
	/**
	 * Get southeast (right down) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return southeast (right down) GridPoint.
	 */
	public static GridPoint getSouthEast(int x, int y) {
		return new GridPoint(x + 1, y + 1);
	}

	/**
	 * Get southwest (left down) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return southwest (left down) GridPoint.
	 */
	public static GridPoint getSouthWest(GridPoint p) {
		return new GridPoint(p.x - 1, p.y + 1);
	}
	
	/**
	 * Get southwest (left down) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return southwest (left down) GridPoint.
	 */
	public static GridPoint getSouthWest(int x, int y) {
		return new GridPoint(x - 1, y + 1);
	}
	
	/**
	 * Get west (left) GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return west (left) GridPoint.
	 */
	public static GridPoint getWest(GridPoint p) {
		return new GridPoint(p.x - 1, p.y);
	}

	/**
	 * Get west (left) GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return west (left) GridPoint.
	 */
	public static GridPoint getWest(int x, int y) {
		return new GridPoint(x - 1, y);
	}

	/**
	 * Get string representation of a GridPoint.
	 * 
	 * @params p GridPoint.
	 * @return string representation of a GridPoint.
	 */
	public static String toString(GridPoint p) {
		return toString(p.x, p.y);
	}
	
	/**
	 * Get string representation of a GridPoint.
	 * 
	 * @params x x-position
	 * @params y y-position
	 * @return string representation of a GridPoint.
	 */
	public static String toString(int x, int y) {
		return "(" + x + ", " + y + ")";
	}

	// Constructors ------------------------------------------------------

	/**
	 * Default constructor for GridPoint.
	 */
	public GridPoint() {
		// Every call re-reads the bounds from Controller and advances the shared counters, so the
		// result depends on how many points were built this way before. Points step row by row
		// and start again at the end: on a 2x2 size the calls give (0, 0), (1, 0), (0, 1),
		// (1, 1), then (0, 0).
		Dimension dim = Controller.getCurrentGridSize();
		maxX = dim.width;
		maxY = dim.height;
		if (nextX >= maxX) {
			nextX = 0;
			nextY++;
		}
		if (nextY >= maxY) {
			nextY = 0;
		}
		x = nextX++;
		y = nextY;
	}

	/**
	 * Constructor of GridPoint initialized with parameters.
	 * 
	 * @param newx
	 *            the x-coordinate.
	 * @param newy
	 *            the y-coordinate.
	 */
	public GridPoint(int newx, int newy) {
		x = newx;
		y = newy;
	}

	/**
	 * Copy constructor of GridPoint.
	 * 
	 * @param gp
	 *            GridPoint to be copied.
	 */
	public GridPoint(GridPoint gp) {
		x = gp.x;
		y = gp.y;
	}

	// Instance Methods ------------------------------------------------------

	public boolean isBounded() {
		// A point is bounded when 0 <= x < maxX and 0 <= y < maxY. Until the bounds are set, both
		// are 0 and no point is bounded.
		return !(x < 0 || x >= maxX || y < 0 || y >= maxY);
	}

	/**
	 * Advance GridPoint in the down-position.
	 */
	public void advanceDown() {
		y += 1;
	}

	/**
	 * Advance GridPoint in the left-position.
	 */
	public void advanceLeft() {
		x -= 1;
	}

	/**
	 * Advance GridPoint in the right-position.
	 */
	public void advanceRight() {
		x += 1;
	}

	/**
	 * Advance GridPoint in the up-position.
	 */
	public void advanceUp() {
		y -= 1;
	}

	/**
	 * Advance GridPoint in the x-position.
	 * 
	 * @params d
	 *            amount to advance
	 */
	public void advanceX(int d) {
		x += d;
	}

	/**
	 * Advance GridPoint in the y-position.
	 * 
	 * @params d
	 *            amount to advance
	 */
	public void advanceY(int d) {
		y += d;
	}

	/**
	 * Make a deep copy of this GridPoint.
	 * 
	 * @return deep copy of this GridPoint.
	 */
	@Override
	public Object clone() {
		try {
			// super.clone copies both int fields, and the copy shares no state with this point.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot normally happen, since the class implements Cloneable.
			throw new Error("GridPoint: Error in cloning point");
		}
	}

	/**
	 * Compares with GridPoint passed in.
	 * 
	 * @params gp
	 *            GridPoint to be compared.
	 * @return true if GridPoints are same. false otherwise.
	 */
	public boolean equals(GridPoint gp) {
		// This overloads equals rather than overriding equals(Object). Collections and
		// Object-typed calls still compare by identity.
		return (gp.x == this.x && gp.y == this.y);
	}

	/**
	 * Get current GridPoint.
	 * 
	 * @return current GridPoint.
	 */
	public GridPoint getCur() {
		return this;
	}

	/**
	 * Get distance of current GridPoint from GridPoint passed in.
	 * 
	 * @params p
	 *            GridPoint of interest.
	 * @return distance of current GridPoint from GridPoint passed in.
	 */
	public double getDistance(GridPoint p) {
		// This is the Euclidean distance: (0, 0) to (3, 4) gives 5.0.
		return Math.sqrt(Math.pow(x - p.x, 2.0) + Math.pow(y - p.y, 2.0));
	}

	/**
	 * Get east (right) GridPoint.
	 * 
	 * @return east (right) GridPoint.
	 */
	public GridPoint getEast() {
		return new GridPoint(x + 1, y);
	}

	/**
	 * Get GridPoint specified by either compass or grid direction.
	 * 
	 * @params direction
	 *            left | right | up | down | n | e | s | w | ne | nw | se |
	 *            sw | cur
	 * @return GridPoint specified by either compass or grid direction.
	 */
	public GridPoint getFromDir(String direction) {
		// Always returns a new point, even for "cur", or null for an unknown direction.
		return getFromDir(this, direction);
	}

	/**
	 * Get manhattan distance between this GridPoint and the one in the parameter
	 * 
	 * @return manhattan distance
	 */
	public int getManhattanDist(GridPoint gp) {
		// (0, 0) to (3, 4) gives 7.
		return Math.abs(gp.getY() - y) + Math.abs(gp.getX() - x);
	}

	/**
	 * Get north (up) GridPoint.
	 * 
	 * @return north (up) GridPoint.
	 */
	public GridPoint getNorth() {
		return new GridPoint(x, y - 1);
	}

	/**
	 * Get northeast (up and right) GridPoint.
	 * 
	 * @return northeast (up and right) GridPoint.
	 */
	public GridPoint getNorthEast() {
		return new GridPoint(x + 1, y - 1);
	}

	/**
	 * Get northwest (up and left) GridPoint.
	 * 
	 * @return northwest (up and left) GridPoint.
	 */
	public GridPoint getNorthWest() {
		return new GridPoint(x - 1, y - 1);
	}

	/**
	 * Get south (down) GridPoint.
	 * 
	 * @return south (down) GridPoint.
	 */
	public GridPoint getSouth() {
		return new GridPoint(x, y + 1);
	}

	/**
	 * Get southeast (right down) GridPoint.
	 * 
	 * @return southeast (right down) GridPoint.
	 */
	public GridPoint getSouthEast() {
		return new GridPoint(x + 1, y + 1);
	}

	/**
	 * Get southwest (left down) GridPoint.
	 * 
	 * @return southwest (left down) GridPoint.
	 */
	public GridPoint getSouthWest() {
		return new GridPoint(x - 1, y + 1);
	}

	/**
	 * Get west (left) GridPoint.
	 * 
	 * @return west (left) GridPoint.
	 */
	public GridPoint getWest() {
		return new GridPoint(x - 1, y);
	}

	/**
	 * Set current GridPoint.
	 * 
	 * @params p
	 *            GridPoint to be replaced.
	 */
	public void setGridPoint(GridPoint p) {
		x = p.x;
		y = p.y;
	}

	/**
	 * Set current x-position and y-position.
	 * 
	 * @params newx
	 *            x-position.
	 * @params newy
	 *            y-position.
	 */
	public void setGridPoint(int newx, int newy) {
		x = newx;
		y = newy;
	}

	/**
	 * Set current x-position.
	 * 
	 * @params newx
	 *            x-position.
	 */
	public void setX(int newx) {
		x = newx;
	}

	/**
	 * Set current y-position.
	 * 
	 * @params newy
	 *            y-position.
	 */
	public void setY(int newy) {
		y = newy;
	}

	/**
	 * Get current x-position.
	 * 
	 * @return current x-position.
	 */
	public int getX() {
		return x;
	}

	/**
	 * Get current y-position.
	 * 
	 * @return current y-position.
	 */
	public int getY() {
		return y;
	}

	/**
	 * Convert current position to 1D array index.
	 * 
	 * @return 1D array index.
	 */
	public int toIndex() {
		// The index is row-major using the shared maxX. With maxX = 10, the point (3, 2) gives 23,
		// which matches Grid's add order when maxX equals the grid width.
		return y * maxX + x;
	}

	/**
	 * Get current GridPoint string representation.
	 * 
	 * @return string representation.
	 */
	@Override
	public String toString() {
		// Formats the point as "(x, y)", for example "(3, 2)".
		return toString(this);
	}

}
