/*
 * Image overlay data; each field is typed as the base Asset, so raster and PDF assets share them,
 * and unset fields stay null.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

/**
 * An image (raster or PDF page) for each orientation, with an optional thumbnail shown while a
 * PDF page renders.
 */
public class ImageOverlay extends Overlay
{
	public Asset portraitAsset;
	public Asset landscapeAsset;
	public Asset portraitPdfThumbnail;
	public Asset landscapePdfThumbnail;
}
