/*
 * Wraps an image overlay's background, content and viewport layers in a CrossfadeView, and stands
 * in for the content layer as the overlay's view. It takes the content's layout params, meaning
 * its bounds, and makes every child fill the wrapper. As a result the layers are positioned once,
 * by this wrapper, rather than each at its own bounds.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.AssetView;
import air.com.A4gamers.glitchandroid.content.CrossfadeView;
import air.com.A4gamers.glitchandroid.content.LoadPriority;
import air.com.A4gamers.glitchandroid.foliomodel.ImageOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

/**
 * The layers of an image overlay stacked at its bounds: the content shows over the thumbnail once
 * rendered, under the PDF viewport.
 */
@SuppressLint("ViewConstructor")
public class CrossfadeOverlayView extends CrossfadeView implements IOverlayView
{
	private final ImageOverlay _overlay;

	/**
	 * @param content an ImageOverlayView
	 */
	public CrossfadeOverlayView(Context context, LoadPriority.ContentType contentType, ImageOverlayView background,
			IOverlayView content, ImageOverlayView viewport, SignalFactory signalFactory, Article article,
			ImageOverlay overlay, int fadeDuration)
	{
		// The cast requires the content to be an AssetView; any other IOverlayView throws
		// ClassCastException here.
		super(context, contentType, background, (AssetView) content, viewport, signalFactory, fadeDuration);
		_overlay = overlay;
		// The content's params carry the overlay's bounds from placeAtBounds, so the wrapper takes
		// over the position the content layer had.
		setLayoutParams(content.getView().getLayoutParams());
		for (int i = 0; i < getChildCount(); i++) {
			// Without this reset, each layer placed by placeAtBounds would keep its margins and
			// sit offset a second time inside a frame that is already at the bounds.
			getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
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
