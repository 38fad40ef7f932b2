/*
 * Checks GridPoint geometry: direction words to neighbours, directions from one point to another,
 * Euclidean and Manhattan distance, the static bounds and the row-major index. It also checks the
 * sequence of points that the no-argument constructor produces inside a running GUI's grid.
 */
package rmit.ai.clima.gui.grid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rmit.ai.clima.gui.GuiInterface;

/**
 * Grid geometry.
 */
public class GridPointTest {

	@Test
	public void eachDirectionWordGivesItsNeighbourAndAnUnknownWordNone() {
		GridPoint p = new GridPoint(5, 5);
		// y grows downward: "n" and "up" lower y by one, and "cur" is the point itself.
		String[][] words = { { "nw", "4,4" }, { "n", "5,4" }, { "up", "5,4" }, { "ne", "6,4" },
				{ "w", "4,5" }, { "left", "4,5" }, { "cur", "5,5" }, { "e", "6,5" }, { "right", "6,5" },
				{ "se", "6,6" }, { "s", "5,6" }, { "down", "5,6" }, { "sw", "4,6" } };
		for (String[] word : words) {
			GridPoint neighbour = p.getFromDir(word[0]);
			assertEquals(word[0], word[1], neighbour.x + "," + neighbour.y);
		}
		// Words are case-sensitive, so "N" gives null.
		assertNull(p.getFromDir("N"));
	}

	@Test
	public void relativeDirectionsPointFromTheFirstPointToTheSecond() {
		// From (3, 5) to (1, 2) x falls, giving "left", and y falls, giving "up"; equal points
		// give an empty array.
		assertArrayEquals(new Object[] { "left", "up" }, GridPoint.getRelativeDirections(new GridPoint(3, 5), new GridPoint(1, 2)));
		assertArrayEquals(new Object[] { "right", "down" }, GridPoint.getRelativeDirections(1, 2, 3, 5));
		assertArrayEquals(new Object[0], GridPoint.getRelativeDirections(2, 2, 2, 2));
	}

	@Test
	public void distancesAreEuclideanAndManhattan() {
		// A 3-4-5 triangle gives 5, while the Manhattan distance is 3 + 4 = 7.
		assertEquals(5.0, new GridPoint(0, 0).getDistance(new GridPoint(3, 4)), 1e-9);
		assertEquals(7, new GridPoint(3, 4).getManhattanDist(new GridPoint(0, 0)));
	}

	@Test
	public void boundsTakeZeroUpToButNotTheSizeAndIndexIsRowMajor() {
		// Bounds are static and shared by all points; valid x is 0 to 9 and y is 0 to 3.
		GridPoint.setBounds(10, 4);
		assertTrue(new GridPoint(0, 0).isBounded());
		assertTrue(new GridPoint(9, 3).isBounded());
		assertFalse(new GridPoint(10, 3).isBounded());
		assertFalse(new GridPoint(9, 4).isBounded());
		assertFalse(new GridPoint(-1, 0).isBounded());
		assertFalse(new GridPoint(0, -1).isBounded());
		// Row-major: y * width + x = 2 * 10 + 3 = 23.
		assertEquals(23, new GridPoint(3, 2).toIndex());
	}

	@Test
	public void pointsBuiltWithoutCoordinatesStepRowByRowThroughTheGridAndStartAgain() {
		// The points step through this GUI's 2 by 2 grid and wrap to (0, 0) after (1, 1).
		GuiInterface guiInterface = new GuiInterface("Game", "Agent", 2, 2, 1, null, null, null);
		StringBuilder points = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			points.append(new GridPoint());
		}
		// Quitting before the assertion ensures no GUI stays open if the comparison fails.
		guiInterface.remoteQuit();
		assertEquals("(0, 0)(1, 0)(0, 1)(1, 1)(0, 0)(1, 0)", points.toString());
	}
}
