/*
 * Tile data: two assets, either of which may stay null until set.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

/**
 * A tile of an article: its content and the small image shown while the content loads.
 */
public class Tile
{
	public Asset content;
	public Asset browseThumbnail;
}
