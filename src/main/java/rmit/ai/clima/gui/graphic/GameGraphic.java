package rmit.ai.clima.gui.graphic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * <p>
 * This class represents an objects generic visual presentation and is used to
 * encapsulate the various ways in which a GameObject can be visually represented,
 * either as a coloured basic shape or as a custom image.
 * </p>
 */
public class GameGraphic implements Cloneable, Serializable, Comparable<GameGraphic> {

	private static final long serialVersionUID = 98068900221921977L;

	/**
	 * Z-order of a static object; its z-order cannot be changed.
	 */
	public final static byte STATIC_OBJECT = 0;
	
	// Default z-order, used when a given z-order is out of range
	public final static byte LOWEST_Z_ORDER = 100;
	
	// private zOrder
	private byte mZOrder;
	
	private String gameObjectType;

	/**
	 * The basic shape used to draw the object
	 */
	private GraphicModel.Shape shape;
	
	/**
	 * The object image - if drawn using sprites
	 */
	private Image objectImage;
	
	/**
	 * The color of the image when drawn using the POJO Shapes.
	 */
	private Color objectColor;
	
	/**
	 * Indicates if this is an object such as a background grid etc
	 */
	private boolean isBackground;
	
	private static GameGraphic _instance = null;
	
	/**
	 * Package-private constructor used for the singleton
	 */
	GameGraphic() {
		// The singleton defaults to the lowest z-order, a dark gray UNKNOWN shape and a background
		// flag set to true.
		mZOrder = LOWEST_Z_ORDER;
		this.gameObjectType = "Unknown";
		this.shape = GraphicModel.Shape.UNKNOWN;
		this.objectImage = null;
		this.objectColor = Color.DARK_GRAY;
		
		isBackground = true;
	}
	
	/**
	 * Create this object's basic visual representations
	 *
	 * @param gameObjectType This is a unique identifier for the game object. It can be
	 * used by any controller to determine if a particular object has certain 
	 * rules about how it should be treated.
	 * @param objectShape The basic shape of the object.
	 * @param objectColor The color of the object's shape.
	 * @param displayPriority An integer dictating the objects z-order. 0 marks a
	 * static object; values outside 1..100 fall back to LOWEST_Z_ORDER.
	 * @param isBackground True indicates that this is a background object, such
	 * as a game board grid.
	 */
	public GameGraphic(final String gameObjectType, final GraphicModel.Shape objectShape, 
			final Color objectColor, final int displayPriority, 
			final boolean isBackground) {
		
		// A priority of 0 is accepted only here, making the object static for its whole life; e.g.
		// 50 is kept, 0 gives STATIC_OBJECT, and 150 or -3 give 100.
		if (displayPriority == 0) 
			this.mZOrder = STATIC_OBJECT;
		else
			this.mZOrder = 
				validateZOrder(displayPriority) ? (byte)displayPriority : LOWEST_Z_ORDER;
		this.gameObjectType = gameObjectType;
		this.shape = objectShape;
		this.objectColor = objectColor;
		this.objectImage = null;
		this.isBackground = isBackground;
	}
	
	/**
	 * This is used to provide a sprite for rendering
	 * @param gameObjectType 
	 * @param objectImage 
	 * @param displayPriority 
	 * @param isBackground 
	 */
	public GameGraphic(final String gameObjectType, final BufferedImage objectImage,
		 final int displayPriority, final boolean isBackground) {
		
		// Same z-order rule as the shape constructor: 0 gives static, 1..100 are kept, anything
		// else gives 100.
		if (displayPriority == 0) 
			this.mZOrder = STATIC_OBJECT;
		else
			this.mZOrder = 
				validateZOrder(displayPriority) ? (byte)displayPriority : LOWEST_Z_ORDER;
		this.gameObjectType = gameObjectType;
		// Sprites are always CUSTOM_IMAGE, and the light gray color serves as the background fill
		// behind transparent pixels in drawCustomImage.
		this.shape = GraphicModel.Shape.CUSTOM_IMAGE;
		this.objectColor = Color.LIGHT_GRAY;
		this.objectImage = objectImage;
		this.isBackground = isBackground;
	}
	
	/**
	 * Provide single instance
	 * @return GameGraphic
	 */
	public static GameGraphic instance() {
		// Lazy and unsynchronised, so concurrent first calls from different threads may create
		// separate instances.
		if (_instance == null)
			_instance = new GameGraphic();
		return _instance;
	}
	
	/**
	 * Return the game objects type as a unique string identifier.
	 * @return
	 */
	public String getObjectType() {
		return this.gameObjectType;
	}
	
	/**
	 * @return the isBackground boolean
	 */
	public boolean isBackground() {
		return isBackground;
	}

	/**
	 * Sets the z-order for this objects
	 * @param newZOrder
	 */
	public boolean setZOrder(final byte newZOrder) {
		// A static object (z-order 0) can never be reordered, and the call throws rather than
		// returning false, so the boolean result is only ever true.
		if (this.mZOrder != STATIC_OBJECT) {
			// A requested value of 0 or any negative byte is out of range and becomes
			// LOWEST_Z_ORDER, so this setter can never turn an object static.
			this.mZOrder = 
				validateZOrder(newZOrder) ? newZOrder : LOWEST_Z_ORDER;
			return true;
		} else 
			throw new IllegalArgumentException("Cannot change the priority of a static object");
	}

	/**
	 * @return the mZOrder
	 */
	public byte getZOrder() {
		return mZOrder;
	}

	/**
	 * @return the shape
	 */
	public GraphicModel.Shape getShape() {
		return shape;
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return objectColor;
	}

	/**
	 * @return the image of the object, or null if it is drawn as a shape
	 */
	public Image getImage() {
		return objectImage;
	}

	/**
	 * <p>
	 * Responsible for rendering this object onto the graphics object passed in,
	 * within the given bounds.
	 * </p>
	 * 
	 * @param graphics 
	 * @param xPos 
	 * @param yPos 
	 * @param width 
	 * @param height 
	 */
	@Deprecated
	public void drawObject(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {
		// Setting the color first matters for the shapes drawn with plain Graphics fills (square,
		// oval, unknown), which have no paint of their own. The gradient and stroke shapes replace
		// the paint, and several replace the stroke, on the caller's graphics object.
		graphics.setColor(objectColor);
		switch(this.shape) {
		case CIRCLE:
				drawCircle(graphics, xPos, yPos, width, height);
			break;
			
			case CROSS:
				drawCross(graphics, xPos, yPos, width, height);
			break;

		case CUSTOM_IMAGE: 
			drawCustomImage(graphics, xPos, yPos, width, height);
			break;

		case CYLINDER: 
			drawCylinder(graphics, xPos, yPos, width, height);
			break;

		case DIAMOND:
			drawDiamond(graphics, xPos, yPos, width, height);
			break;

		case ELLIPSE:
			drawEllipse(graphics, xPos, yPos, width, height);
			break;

		// EMPTY is drawn the same as UNKNOWN, as a full filled cell.
		case EMPTY: 
			drawUnknown(graphics, xPos, yPos, width, height);
			break;

		case HEXAGON:
			drawHexagon(graphics, xPos, yPos, width, height);
			break;

		case H_LINE:
			drawLine(graphics, xPos, yPos, width, height);
			break;

		case OCTAGON:
			drawOctagon(graphics, xPos, yPos, width, height);
			break;

		case OVAL: 
			drawOval(graphics, xPos, yPos, width, height);
			break;

		case PENTAGON:
			drawPentagon(graphics, xPos, yPos, width, height);
			break;

		case POLYGON: 
			this.drawPolygon(graphics, xPos, yPos, width, height);
			break;

		case RECTANGLE: 
			drawRectangle(graphics, xPos, yPos, width, height);
			break;

		case ROUNDED_RECTANGLE: 
			drawRoundedRectangle(graphics, xPos, yPos, width, height);
			break;

		case SEMI_CIRCLE:
			drawSemiCircle(graphics, xPos, yPos, width, height);
			break;

		case SQUARE:
			drawSquare(graphics, xPos, yPos, width, height);
			break;
				
		case STAR:
			drawStar(graphics, xPos, yPos, width, height);
				break;
				
		case TRIANGLE:
			drawTriangle(graphics, xPos, yPos, width, height);
			break;

		case UNKNOWN: 
			drawUnknown(graphics, xPos, yPos, width, height);
			break;

		case V_LINE:
			drawVLine(graphics, xPos, yPos, width, height);
			break;
		default:
			drawUnknown(graphics, xPos, yPos, width, height);
			break;
		}
	}

	/**
	 * Compares two GameGraphics by z-order; a lower z-order sorts after a higher one.
	 */
	@Override
	public int compareTo(GameGraphic comparedTo) throws ClassCastException {
		if (!(comparedTo instanceof GameGraphic))
	         throw new ClassCastException("A GameGraphic object is expected");
	      // This first check is redundant with the next: equal z-orders already return 0 below, so
	      // identity never changes the result.
	      if (this.equals(comparedTo) && 
	    		  this.mZOrder == comparedTo.mZOrder)
	        return 0;

		// Ordering is descending by z-order, so sorting a list puts higher numbers first and lower
		// numbers last. Two graphics with the same z-order compare as 0 even when they differ in
		// every other field, so this ordering is inconsistent with equals, which is identity.
		if (this.mZOrder == comparedTo.mZOrder)
			return 0;
		else if (this.mZOrder < comparedTo.mZOrder)
			return 1;
		else 
			return -1;
	}
	
	/**
	 * Method that uses super.equals to compare if two GameGraphics are equal or not.
	 */
	@Override
	public boolean equals(Object other) {
		return super.equals(other);
	}
	
	/**
	 * @return String
	 */
	@Override
	public String toString() {
		return "GameGraphic [background=" + isBackground
				+ ", displayPriority=" + mZOrder
				+ ", gameObjectType=" + gameObjectType
				+ ", objectColor=" + objectColor
				+ ", objectImage=" + objectImage
				+ ", shape=" + shape
				+ "]";
	}
	
	/**
	 * Fills a circle centred in the bounds with a vertical gradient.
	 */
	private void drawCircle(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {
		// The circle uses the smaller side so it stays round in a non-square cell; e.g. a 40x30
		// cell gives a 30px circle offset 5px from the left.
		final int circleSize = Math.min(width, height);
		final int startxPos = xPos + (width/2) - (circleSize/2);
		final int startyPos = yPos + (height/2) - (circleSize/2);
		final Ellipse2D.Float circle = new Ellipse2D.Float(
				startxPos + 1, startyPos + 1, circleSize - 1, circleSize - 1);
		
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		// The non-cyclic gradient runs from a quarter of the way down to the bottom of the cell,
		// so everything above the quarter line is the flat bright color.
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos + (height/4), 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics.setPaint(gp);		
		graphics.fill(circle);
	}

	/**
	 * Draws the object image scaled to the bounds.
	 */
	private void drawCustomImage(Graphics g, final int xPos, final int yPos, 
			final int width, final int height) {
		// Passing objectColor as the background color fills transparent image pixels with it; the
		// null observer means an image that is not fully loaded may draw partially.
		g.drawImage(objectImage, xPos + 1, yPos + 1, 
				width - 1, height - 1, this.objectColor, null);
	}

	/**
	 * Draws a shaded, outlined cylinder within the bounds.
	 */
	private void drawCylinder(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {

		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		
		// A cyclic gradient across the width produces the rounded shading of the body; its start
		// is at the left edge of the cylinder, at width/8.
		GradientPaint gp = new GradientPaint(
				xPos + (width/8), yPos + (height/2), 
				brighterColor, 
				xPos + width, yPos + (height/2), 
				darkerColor, 
				true);
		
		// The body spans from height/12 to 11*height/12, the centres of the two ellipses, so the
		// ellipse halves cap it; e.g. height 60 gives a body from 5 to 55.
		final Ellipse2D.Float baseEllipse = new Ellipse2D.Float(
				(float)(xPos + (width/8.0)), (float)(yPos + ((5*height)/6.0)), 
				(float)((3*width)/4.0), (float)(height/6.0));
		final Rectangle2D.Float body = new Rectangle2D.Float(
				(float)(xPos + (width/8.0)), (float)(yPos + (height/12.0)), 
				(float)((3*width)/4.0), (float)((10*height)/12.0));
		final Ellipse2D.Float topEllipse = new Ellipse2D.Float(
				(float)(xPos + (width/8.0)), yPos, 
				(float)((3*width)/4.0), (float)(height/6.0));
		final Line2D.Float leftLine = new Line2D.Float(
				(float)(xPos + (width/8.0)), (float)(yPos + (height/12.0)), 
				(float)(xPos + (width/8.0)), (float)(yPos + ((11*height)/12.0)));
		final Line2D.Float rightLine = new Line2D.Float(
				(float)(xPos + ((7*width)/8.0)), (float)(yPos + (height/12.0)), 
				(float)(xPos + ((7*width)/8.0)), (float)(yPos + ((11*height)/12.0)));
		
		// draw base ellipse
		graphics.setPaint(gp);
		graphics.fill(baseEllipse);
		graphics.setPaint(Color.BLACK);
		graphics.draw(baseEllipse);
		
		// draw rectangle
		graphics.setPaint(gp);
		graphics.fill(body);
		
		// draw top ellipse
		gp = new GradientPaint(
				xPos + (width/2), yPos, 
				brighterColor, 
				xPos + width, yPos + (height/6), 
				darkerColor, 
				false);
		graphics.setPaint(gp);
		graphics.fill(topEllipse);
		graphics.setPaint(Color.BLACK);
		graphics.draw(topEllipse);
		
		// draw left and right lines
		graphics.draw(leftLine);
		graphics.draw(rightLine);
	}

	/**
	 * Fills a diamond spanning the bounds with a gradient.
	 */
	private void drawDiamond(Graphics2D graphics, int xPos, int yPos, 
			int width, int height) {
		// Shrinking the bounds by one pixel on each side keeps the shape off the cell's grid
		// lines.
		xPos++;
		yPos++;
		width -=2;
		height -=2;
		final int xA = xPos + (width/2);
		final int yA = yPos;
		final int xB = xPos;
		final int yB = yPos + (height/2);
		final int xC = xA;
		final int yC = yPos + height;
		final int xD = xPos + width;
		final int yD = yB;
		final GeneralPath diamond = new GeneralPath();
		diamond.moveTo(xA, yA);
		diamond.lineTo(xB, yB);
		diamond.lineTo(xC, yC);
		diamond.lineTo(xD, yD);
		diamond.closePath();
		
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xA, yA, 
				brighterColor,
				xC, yC, 
				darkerColor, 
				true);
		graphics.setPaint(gp);		
		graphics.fill(diamond);			
	}

	/**
	 * Fills a horizontal ellipse centred in the bounds with a vertical gradient.
	 */
	private void drawEllipse(Graphics2D graphics, int xPos, int yPos, 
			int width, int height) {
		xPos++;
		yPos++;
		width -=2;
		height -=2;
		// Height is capped at three quarters of the width so the ellipse always stays wider than
		// it is tall; e.g. a 40x40 area gives a 40x30 ellipse.
		final int ellipseSize = Math.min(height, (3*width)/4);
		final int startYPos = yPos + (height/2) - (ellipseSize/2);
		final Ellipse2D.Float ellipse = new Ellipse2D.Float(
				xPos, startYPos, width, ellipseSize);
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos, 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics.setPaint(gp);		
		graphics.fill(ellipse);	
	}

	/**
	 * Fills a regular hexagon centred in the bounds with a vertical gradient.
	 */
	private void drawHexagon(Graphics2D graphics2D, int xPos, int yPos, 
			int width, int height) {
		xPos++;
		yPos++;
		width -=2;
		height -=2;
		int minSize = Math.min(width, height);
		// centre
		final int xO = xPos + (width/2) + 1;
		final int yO = yPos + (height/2) + 1;
		
		float radius = (float)(minSize/2.0);
		// These are the offsets of a vertex at 60 degrees from the horizontal axis; the six
		// vertices alternate between (±cos60, ∓sin60) and (±radius, 0), giving flat top and bottom
		// edges.
		float sin60 = (float)(radius*Math.sin(Math.PI/3));
		float cos60 = (float)(radius*Math.cos(Math.PI/3));
		
		final int xF = (int)(xO + cos60);
		final int yF = (int)(yO - sin60);
		final int xA = (int)(xO - cos60);
		final int yA = yF;
		final int xB = (int)(xO - radius);
		final int yB = yO;
		final int xC = xA;
		final int yC = (int)(yO + sin60);
		final int xD = xF;
		final int yD = yC;
		final int xE = (int)(xO + radius);
		final int yE = yO;
		
		final GeneralPath hexagon = new GeneralPath();
		hexagon.moveTo(xA, yA);
		hexagon.lineTo(xB, yB);
		hexagon.lineTo(xC, yC);
		hexagon.lineTo(xD, yD);
		hexagon.lineTo(xE, yE);
		hexagon.lineTo(xF, yF);
		hexagon.closePath();
		
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos, 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics2D.setPaint(gp);		
		graphics2D.fill(hexagon);		
	}

	/**
	 * Draws a horizontal line across the middle of the bounds.
	 */
	private void drawLine(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {
		final int minSize = Math.min(width, height);
		final BasicStroke stroke1 = new BasicStroke((minSize/10), BasicStroke.CAP_SQUARE, 
				BasicStroke.JOIN_ROUND);
		graphics.setStroke(stroke1);

		final Line2D.Float line = new Line2D.Float(xPos, yPos + (height/2), 
				xPos + width, yPos + (height/2));
		graphics.setPaint(this.objectColor);		
		graphics.draw(line);	
		// Restores a default 1px stroke so the thick stroke does not carry over to later drawing.
		graphics.setStroke(new BasicStroke());
	}

	/**
	 * Fills a regular octagon centred in the bounds with a vertical gradient.
	 */
	private void drawOctagon(Graphics2D graphics2D, int xPos, int yPos, 
			int width, int height) {
		xPos++;
		yPos++;
		width -=2;
		height -=2;
		
		int minSize = Math.min(width, height);
		// Recentres the bounds as a square of the smaller side, so the octagon stays regular.
		xPos = xPos + (width/2) - (minSize/2) + 1;
		yPos = yPos + (height/2) - (minSize/2) + 1;
		width = height = minSize - 1;
		
		// For a regular octagon of width w, the side is a = w/(1+√2) and each corner cut is b =
		// a/√2; e.g. w = 29 gives a ≈ 12.0 and b ≈ 8.5.
		final float a = (float)(width/(1+Math.sqrt(2)));
		final float b = (float)(a/Math.sqrt(2));
		final float xA = xPos + b;
		final float yA = yPos;
		final float xH = xA + a;
		final float yH = yA;
		 
		final float xB = xPos;
		final float yB = yPos + b;
		final float xG = xPos + width;
		final float yG = yB;
		final float xC = xB;
		final float yC = yB + a;
		final float xF = xG;
		final float yF = yC;
		 
		final float xD = xA;
		final float yD = yPos + height;
		final float xE = xH;
		final float yE = yD;
		
		final GeneralPath octagon = new GeneralPath();
		octagon.moveTo(xA, yA);
		octagon.lineTo(xB, yB);
		octagon.lineTo(xC, yC);
		octagon.lineTo(xD, yD);
		octagon.lineTo(xE, yE);
		octagon.lineTo(xF, yF);
		octagon.lineTo(xG, yG);
		octagon.lineTo(xH, yH);
		octagon.closePath();
		
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos + (height/2), 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics2D.setPaint(gp);		
		graphics2D.fill(octagon);		
	}

	/**
	 * Fills a vertical oval centred horizontally in the bounds.
	 */
	private void drawOval(Graphics graphics, final int xPos, final int yPos, 
			final int width, final int height) {		
		// The oval is capped at three quarters of the height in width, so it is always taller than
		// it is wide.
		final int ovalWidth = Math.min(width, (3*height)/4);
		final int startxPos = xPos + (width/2) - (ovalWidth/2);
		graphics.fillOval(startxPos + 1, yPos + 1, ovalWidth - 1, height - 1);
	}

	/**
	 * Fills a regular pentagon centred in the bounds with a vertical gradient.
	 */
	private void drawPentagon(Graphics2D graphics2D, int xPos, int yPos, 
			int width, int height) {
		xPos++;
		yPos++;
		width -=2;
		height -=2;
		final int minSide = Math.min(width, height);
		
		final float xO = xPos + (width/2) + 1;
		final float yO = yPos + (height/2) + 1;
		// Integer division happens before the float assignment, so an odd minSide loses half a
		// pixel of radius.
		final float a = minSide/2;
		final float sinPiBy10 = (float)Math.sin(Math.PI/10);
		final float cosPiBy10 = (float)Math.cos(Math.PI/10);
		final float sinPiBy5 = (float)Math.sin(Math.PI/5);
		final float cosPiBy5 = (float)Math.cos(Math.PI/5);
		
		final float xA = xO;
		final float yA = yO - a;
		
		final float xB = xO - (a*cosPiBy10); 
		final float yB = yO - (a*sinPiBy10);
		final float xE = xO + (a*cosPiBy10);
		final float yE = yB;
		
		final float xC = xO - (a*sinPiBy5);
		final float yC = yO + (a*cosPiBy5);
		final float xD = xO + (a*sinPiBy5);
		final float yD = yC;
		
		final GeneralPath pentagon = new GeneralPath();
		pentagon.moveTo(xA, yA);
		pentagon.lineTo(xB, yB);
		pentagon.lineTo(xC, yC);
		pentagon.lineTo(xD, yD);
		pentagon.lineTo(xE, yE);
		pentagon.closePath();

		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos + (height/2), 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics2D.setPaint(gp);		
		graphics2D.fill(pentagon);		
	}

	/**
	 * Polygons are not drawn; this method does nothing.
	 */
	private void drawPolygon(Graphics g, final int xPos, final int yPos, 
			final int width, final int height) {
	}

	/**
	 * Fills a wide rectangle centred in the bounds with a vertical gradient.
	 */
	private void drawRectangle(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {
		// Calculate rectangles dimensions
		final int newWidth = (3*width)/4;
		// The rectangle is three quarters of the width and at most half that in height; e.g. an
		// 80x60 cell gives a 60x30 rectangle.
		final int newHeight = Math.min(height, newWidth/2);
		final int x = xPos + (width/2) - (newWidth/2);
		final int y = yPos + (height/2) - (newHeight/2);

		// Rectangle fill gradient.
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
				brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos, 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				true);

		// Draw rectangle
		final Rectangle2D.Float rect = new Rectangle2D.Float(x+1, y+1, newWidth-1, newHeight-1);
		graphics.setPaint(gp);
		graphics.fill(rect);
	}

	/**
	 * Fills an anti-aliased rounded rectangle centred in the bounds with a vertical gradient.
	 */
	private void drawRoundedRectangle(Graphics g, final int xPos, final int yPos, 
			final int width, final int height) {
		// calculate rectangles specs
		final int newWidth = (3*width)/4;
		final int newHeight = Math.min(height, newWidth/2);
		final int x = xPos + (width/2) - (newWidth/2);
		final int y = yPos + (height/2) - (newHeight/2);
		// The corner arc is an eighth of the smaller side, so rounding scales with the cell size.
		final int arcDia = (Math.min(newWidth, newHeight)/8);

		final RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(
				x, y,
				newWidth, newHeight, 
				arcDia, arcDia);

		// Anti alias shapes
		final Graphics2D g2d = (Graphics2D) g;
		// Anti-aliasing is turned on for the caller's graphics and left on, so it affects
		// everything drawn later with the same object.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Rectangle fill gradient.
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
				brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos, 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				true);

		// Draw rectangle
		g2d.setPaint(gp);
		g2d.fill(roundRect);
	}

	/**
	 * Outlines an ellipse whose upper half shows at the bottom of the bounds.
	 */
	private void drawSemiCircle(Graphics2D graphics2D, final int xPos, final int yPos, 
			int width, final int height) {
		final int minSize = Math.min(width, height);
		final int x = xPos + (width/2) - (minSize/2) + minSize/20;
		// The ellipse starts half its height above the bottom edge, so only its upper half falls
		// inside the cell and the rest lies below the bounds.
		final int y = yPos + height - (minSize/2);
		width = minSize - (minSize/10);
		
		final Ellipse2D.Float semiCircle = new Ellipse2D.Float(x + 1, y + 1, width - 1, minSize - 1);

		// The stroke is a tenth of the smaller side. For cells under 10px, integer division makes
		// it 0, which draws the thinnest possible line.
		final BasicStroke stroke1 = new BasicStroke((minSize/10), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND);
		graphics2D.setStroke(stroke1);
		graphics2D.setPaint(objectColor);
		graphics2D.draw(semiCircle);
		graphics2D.setStroke(new BasicStroke());
		
	}

	/**
	 * Fills a square centred in the bounds.
	 */
	private void drawSquare(Graphics g, final int xPos, final int yPos, 
			final int width, final int height) {
		final int squareSize = Math.min(width, height);
		final int startxPos = xPos + (width/2) - (squareSize/2);
		final int startyPos = yPos + (height/2) - (squareSize/2);
		g.fillRect(startxPos + 1, startyPos + 1, squareSize - 1, squareSize - 1);
	}

	/**
	 * Fills a five-pointed star centred in the bounds with a vertical gradient.
	 */
	private void drawStar(Graphics2D graphics2D, int xPos, int yPos, int width,
			int height) {
        xPos++;
        yPos++;
        width -=2;
        height -=2;
        
        final int minSide = Math.min(width, height);
        
        final float xO = xPos + (width/2) + 1;
        final float yO = yPos + (height/2) + 1;
        final float a = minSide/2;
        
        final float sinPiBy10 = (float)Math.sin(Math.PI/10);
        final float cosPiBy10 = (float)Math.cos(Math.PI/10);
        final float sinPiBy5 = (float)Math.sin(Math.PI/5);
        final float cosPiBy5 = (float)Math.cos(Math.PI/5);
        
        final float xA = xO;
        final float yA = yO - a;
        
        final float xB = xO - (a*cosPiBy10); 
        final float yB = yO - (a*sinPiBy10);
        final float xE = xO + (a*cosPiBy10);
        final float yE = yB;
        
        final float xC = xO - (a*sinPiBy5);
        final float yC = yO + (a*cosPiBy5);
        final float xD = xO + (a*sinPiBy5);
        final float yD = yC;
        
        final GeneralPath star = new GeneralPath();
        star.moveTo(xA, yA);
        // Connecting every second vertex of the pentagon (A, C, E, B, D) draws the five-pointed
        // star. The default non-zero winding rule fills the centre pentagon as well.
        star.lineTo(xC, yC);
        star.lineTo(xE, yE);
        star.lineTo(xB, yB);
        star.lineTo(xD, yD);
        star.closePath();
        
		final Color darkerColor = objectColor.darker().darker().darker().darker().darker();
		final Color brighterColor = objectColor.brighter().brighter().brighter().
			brighter().brighter().brighter().brighter().brighter().brighter();
		final GradientPaint gp = new GradientPaint(
				xPos + (width/2), yPos + (height/2), 
				brighterColor, 
				xPos + (width/2), yPos + height, 
				darkerColor, 
				false);
		graphics2D.setPaint(gp);		
		graphics2D.fill(star);		
	}

	/**
	 * Outlines a triangle within the bounds.
	 */
	private void drawTriangle(Graphics2D graphics2D, final int xPos, final int yPos, 
			final int width, final int height) {
		final int minSide = Math.min(width, height);
		
		final int xA = xPos + (width/2) + 1;
		final int yA = yPos + 1 + (minSide/20);
		final int xB = xPos + 2 + (minSide/20);
		final int yB = yPos + height - 2 - (minSide/20);
		final int xC = xPos + width - 2 - (minSide/20);
		final int yC = yB;
		
		final GeneralPath triangle = new GeneralPath();
		triangle.moveTo(xA, yA);
		triangle.lineTo(xB, yB);
		triangle.lineTo(xC, yC);
		triangle.closePath();
		
		graphics2D.setPaint(objectColor);
		// The stroke is set but not reset afterwards, unlike the line shapes, so later draws on
		// this graphics object inherit it.
		final BasicStroke stroke1 = new BasicStroke((minSide/20), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		graphics2D.setStroke(stroke1);
		graphics2D.draw(triangle);
	}

	/**
	 * Fills the whole bounds with the current color.
	 */
	private void drawUnknown(Graphics g, final int xPos, final int yPos, 
			final int width, final int height) {
		g.fillRect(xPos + 1, yPos + 1, width - 1, height - 1);
	}

	/**
	 * Draws a vertical line down the middle of the bounds.
	 */
	private void drawVLine(Graphics2D graphics, final int xPos, final int yPos, 
			final int width, final int height) {
		final int minSize = Math.min(width, height);
		final BasicStroke stroke1 = new BasicStroke((minSize/10), BasicStroke.CAP_SQUARE, 
				BasicStroke.JOIN_ROUND);
		graphics.setStroke(stroke1);

		final Line2D.Float line = new Line2D.Float(xPos + (width/2), yPos, 
				xPos + (width/2), yPos + height);
		graphics.setPaint(this.objectColor);		
		graphics.draw(line);	
		graphics.setStroke(new BasicStroke());
	}
	
	/**
	 * Draws an X from corner to corner of the bounds.
	 * @param graphics2D
	 * @param xPos 
	 * @param yPos 
	 * @param width 
	 * @param height 
	 */
	private void drawCross(Graphics2D graphics2D, final int xPos, final int yPos, 
			final int width, final int height) {
		final int minSize = Math.min(width, height);
		final BasicStroke stroke1 = new BasicStroke((minSize/10), BasicStroke.CAP_SQUARE, 
				BasicStroke.JOIN_ROUND);
		graphics2D.setStroke(stroke1);

		final GeneralPath line = new GeneralPath();
		// \
		line.moveTo(xPos, yPos);
		line.lineTo(xPos+width, yPos+height);
		// /
		line.moveTo(xPos, yPos+height);
		line.lineTo(xPos+width, yPos);
		
		graphics2D.setPaint(this.objectColor);		
		graphics2D.draw(line);	
		graphics2D.setStroke(new BasicStroke());
	}
	
	/**
	 * Check the Z-Order to make sure it's within range
	 * @param newZOrder
	 * @return boolean
	 */
	private boolean validateZOrder(final int newZOrder) {
		// Valid range is 1..100 inclusive; 0 is handled separately by the constructors as
		// STATIC_OBJECT. Because the argument is an int, the byte cast in the constructors only
		// happens after this check, so values such as 300 fall back instead of wrapping.
		if (newZOrder > STATIC_OBJECT && newZOrder <= LOWEST_Z_ORDER)
			return true;
		else
			return false;
	}
}
/* EOF */
