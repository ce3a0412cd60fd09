/*
 * Plain mutable pair of width and height, set by the constructor.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

/**
 * A width and height in pixels.
 */
public class Dimension
{
	public int width;
	public int height;

	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
