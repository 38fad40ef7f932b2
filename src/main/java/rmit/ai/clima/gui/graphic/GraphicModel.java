package rmit.ai.clima.gui.graphic;

import java.awt.Graphics2D;

/**
 * The shapes a GameGraphic can take, and the entry point that draws a GameGraphic into a cell.
 */
public class GraphicModel {

	/**
	 * The basic shapes a GameGraphic is drawn as; CUSTOM_IMAGE draws the graphic's own image.
	 */
	public enum Shape {
		/**
		 * The declaration order here is the order values() gives; the shown code relies on no
		 * particular order.
		 */
		CIRCLE, CROSS, CUSTOM_IMAGE, CYLINDER, DIAMOND, ELLIPSE, EMPTY, HEXAGON, H_LINE, OCTAGON,
		OVAL, PENTAGON, POLYGON, RECTANGLE, ROUNDED_RECTANGLE, SEMI_CIRCLE, SQUARE, STAR, TRIANGLE,
		UNKNOWN, V_LINE
	}

	/**
	 * Draws a graphic within the given bounds.
	 * 
	 * @param graphic
	 *            the graphic to draw
	 * @param graphics
	 *            where to draw it
	 * @param x
	 *            left edge of the bounds
	 * @param y
	 *            top edge of the bounds
	 * @param width
	 *            width of the bounds
	 * @param height
	 *            height of the bounds
	 */
	@SuppressWarnings("deprecation")
	public static void drawGraphicFromObject(GameGraphic graphic, Graphics2D graphics, int x, int y,
			int width, int height) {
		// Each GameGraphic draws itself into the bounds. The deprecation warning suppressed above
		// comes from this call.
		graphic.drawObject(graphics, x, y, width, height);
	}
}
