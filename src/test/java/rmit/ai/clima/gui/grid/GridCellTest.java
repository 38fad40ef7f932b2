/*
 * Paints a GridCell into a 40 by 40 image. First the cell holds one graphic of every GraphicModel
 * shape, with a small image for CUSTOM_IMAGE, and painting them all must raise no error. Then, in
 * a fresh cell, the centre pixel must not be red while the cell is empty and must turn red once a
 * red square is added.
 */
package rmit.ai.clima.gui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

import rmit.ai.clima.gui.graphic.GameGraphic;
import rmit.ai.clima.gui.graphic.GraphicModel;

/**
 * Drawing a cell's contents through GraphicModel.
 */
public class GridCellTest {

	/**
	 * Draws the cell off screen so its pixels can be read back, at the same 40 by 40 size the cell
	 * is given.
	 */
	private static BufferedImage paint(GridCell cell) {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		cell.paint(image.getGraphics());
		return image;
	}

	/**
	 * The cell is added to a packed frame and then sized to 40 by 40, matching the image that
	 * paint draws into.
	 */
	private static GridCell displayedCell(JFrame frame) {
		GridCell cell = new GridCell(new GridPoint(0, 0));
		frame.add(cell);
		frame.pack();
		cell.setSize(40, 40);
		return cell;
	}

	@Test
	public void everyShapePaintsAndAFilledShapeChangesItsPixels() {
		JFrame frame = new JFrame();
		GridCell cell = displayedCell(frame);
		// Each graphic gets a distinct, rising z-order.
		int zOrder = 1;
		for (GraphicModel.Shape shape : GraphicModel.Shape.values()) {
			GameGraphic graphic = (shape == GraphicModel.Shape.CUSTOM_IMAGE)
					? new GameGraphic("Image", new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), zOrder++, false)
					: new GameGraphic(shape.name(), shape, Color.RED, zOrder++, false);
			cell.addContent(cell.getGridPoint(), graphic);
		}
		paint(cell);
		frame.dispose();

		frame = new JFrame();
		cell = displayedCell(frame);
		// (20, 20) is the centre of the 40 by 40 cell.
		assertNotEquals(Color.RED.getRGB(), paint(cell).getRGB(20, 20));
		cell.addContent(cell.getGridPoint(), new GameGraphic("Wall", GraphicModel.Shape.SQUARE, Color.RED, 5, false));
		assertEquals(Color.RED.getRGB(), paint(cell).getRGB(20, 20));
		frame.dispose();
	}
}
