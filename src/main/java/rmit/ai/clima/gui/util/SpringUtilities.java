package rmit.ai.clima.gui.util;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the children of a SpringLayout panel as a grid.
 */
public class SpringUtilities {

	/**
	 * Lays out the children of parent, added row by row, as rows x cols cells. Each column is as
	 * wide as its widest cell and each row as tall as its tallest. The parent's size is tied to
	 * the grid, so the cells stretch and shrink with the parent.
	 * 
	 * @param parent
	 *            a container whose layout is a SpringLayout
	 * @param rows
	 *            number of rows
	 * @param cols
	 *            number of columns
	 * @param initialX
	 *            x of the first column
	 * @param initialY
	 *            y of the first row
	 * @param xPad
	 *            space between columns
	 * @param yPad
	 *            space between rows
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX,
			int initialY, int xPad, int yPad) {
		// Throws ClassCastException unless the layout is a SpringLayout. The parent needs at least
		// rows * cols children, or getComponent throws.
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initialX);
		for (int col = 0; col < cols; col++) {
			Spring width = Spring.constant(0);
			for (int row = 0; row < rows; row++) {
				// Children are taken row by row. With cols = 3, row 1 and column 2 is child 1 * 3
				// + 2 = 5.
				width = Spring.max(width, layout.getConstraints(parent.getComponent(row * cols + col)).getWidth());
			}
			for (int row = 0; row < rows; row++) {
				SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(row * cols + col));
				cell.setX(x);
				cell.setWidth(width);
			}
			// The next column starts after this one's width plus xPad. After the last column, x
			// still carries one trailing xPad.
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int row = 0; row < rows; row++) {
			Spring height = Spring.constant(0);
			for (int col = 0; col < cols; col++) {
				height = Spring.max(height, layout.getConstraints(parent.getComponent(row * cols + col)).getHeight());
			}
			for (int col = 0; col < cols; col++) {
				SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(row * cols + col));
				cell.setY(y);
				cell.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		// Tying the parent's east and south edges to the sums makes its preferred size the whole
		// grid, trailing pads included.
		parentConstraints.setConstraint(SpringLayout.EAST, x);
		parentConstraints.setConstraint(SpringLayout.SOUTH, y);
	}
}
