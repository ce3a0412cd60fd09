/*
 * Renders one asset of an image overlay through the given Renderer as an AssetView, and places it
 * at the overlay's bounds for the orientation. Rasters stretch to fill the bounds, while PDF pages
 * keep their aspect ratio and are centred. CrossfadeOverlayView stacks several of these as layers.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.AssetView;
import air.com.A4gamers.glitchandroid.content.LoadPriority;
import air.com.A4gamers.glitchandroid.content.Renderer;
import air.com.A4gamers.glitchandroid.foliomodel.Asset;
import air.com.A4gamers.glitchandroid.foliomodel.ImageOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

/**
 * A layer of an image overlay: its asset rendered at the overlay's bounds.
 */
@SuppressLint("ViewConstructor")
public class ImageOverlayView extends AssetView implements IOverlayView
{
	private final ImageOverlay _overlay;

	/**
	 * @param stretch whether the image fills the bounds (a raster), else keeps its aspect (a PDF page)
	 */
	public ImageOverlayView(Context context, Article article, ImageOverlay overlay, Asset asset, Orientation orientation,
			Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory, boolean stretch)
	{
		super(context, asset, renderer, contentType, signalFactory);
		_overlay = overlay;
		// FIT_XY ignores the aspect ratio, while FIT_CENTER keeps it; for example, a 200x100 page
		// in 100x100 bounds shows at 100x50, centred.
		setScaleType(stretch ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
		// When the orientation has no bounds, no layout params are set here.
		OverlayLayout.placeAtBounds(this, overlay, orientation);
	}

	@Override
	public View getView()
	{
		return this;
	}

	@Override
	public Overlay getData()
	{
		return _overlay;
	}
}
