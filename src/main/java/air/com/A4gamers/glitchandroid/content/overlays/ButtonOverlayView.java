/*
 * Builds a button from up to two raster layers chosen by orientation: a normal image and a down
 * image, each an AssetView filling the bounds. Only the normal layer is watched by
 * ContentReadyHandler, which calls onShowContent and onHideContent to move this view's lifecycle
 * between READY and LOADING. The down layer stays invisible except while the view is pressed. A
 * click records a start with the tracker and hands the overlay's bindings to the binding service
 * for the CLICK type.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.analytics.overlays.OverlayTracker;
import air.com.A4gamers.glitchandroid.content.AssetView;
import air.com.A4gamers.glitchandroid.content.ContentReadyHandler;
import air.com.A4gamers.glitchandroid.content.IContent;
import air.com.A4gamers.glitchandroid.content.LoadPriority;
import air.com.A4gamers.glitchandroid.content.RendererFactory;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.foliomodel.ButtonOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.OnEventOverlayBinding;
import air.com.A4gamers.glitchandroid.foliomodel.RasterAsset;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.BitmapUtils;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A button: its normal image, its down image while pressed; a click runs its click bindings.
 * Ready once its normal image shows.
 */
@SuppressLint("ViewConstructor")
public class ButtonOverlayView extends OverlayLayout implements ContentReadyHandler.ContentReadyListener
{
	/**
	 * Keyed by the overlay id and exposed through getTracker.
	 */
	private final OverlayTracker _tracker;
	private final AssetView _downView;

	public ButtonOverlayView(Article article, final ButtonOverlay overlay, IOverlayDataStore dataStore, Context context,
			Orientation orientation, final OverlayBindingActionService bindingService, RendererFactory rendererFactory,
			SignalFactory signalFactory, ThreadUtils threadUtils, BitmapUtils bitmapUtils)
	{
		super(context, overlay, orientation, signalFactory);
		_tracker = new OverlayTracker(overlay.id);
		boolean portrait = orientation == Orientation.PORTRAIT;
		AssetView normalView = layer(article, portrait ? overlay.portraitNormalAsset : overlay.landscapeNormalAsset, rendererFactory, signalFactory);
		// Null when the orientation has no down asset, and every use checks for that.
		_downView = layer(article, portrait ? overlay.portraitDownAsset : overlay.landscapeDownAsset, rendererFactory, signalFactory);
		if (_downView != null) {
			// Stays hidden until setPressed(true).
			_downView.setVisibility(INVISIBLE);
		}
		// The down image is left out, so readiness never waits on it.
		List<IContent> content = new ArrayList<IContent>();
		if (normalView != null) {
			content.add(normalView);
		}
		// The instance is not kept in a field; it reports back through the listener passed as the
		// third argument.
		new ContentReadyHandler(this, content, this, ReadyState.READY, threadUtils);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recorded with false; MultiStateOverlayView passes true when a slideshow starts.
				_tracker.trackStart(false);
				bindingService.handleEvent(getContext(), overlay, overlay.bindings, OnEventOverlayBinding.Type.CLICK);
			}
		});
	}

	private AssetView layer(Article article, RasterAsset asset, RendererFactory rendererFactory, SignalFactory signalFactory)
	{
		// A null asset gives no layer. Layers are added in call order, normal before down, so the
		// down image draws on top of the normal one.
		return asset == null ? null : addFilling(new AssetView(getContext(), asset,
				rendererFactory.rendererForAsset(article, asset), LoadPriority.ContentType.OVERLAY, signalFactory));
	}

	public OverlayTracker getTracker()
	{
		return _tracker;
	}

	@Override
	public void setPressed(boolean pressed)
	{
		// The super call keeps the framework's pressed state, and the down layer mirrors it; for
		// example, releasing the button hides the down image again.
		super.setPressed(pressed);
		if (_downView != null) {
			_downView.setVisibility(pressed ? VISIBLE : INVISIBLE);
		}
	}

	@Override
	public void onShowContent(Object key)
	{
		// The key is ignored because only one layer is watched.
		_lifecycle.setReadyState(ReadyState.READY);
	}

	@Override
	public void onHideContent(Object key)
	{
		// Hiding the normal image drops the button back to LOADING, which dispatches to the
		// handlers.
		_lifecycle.setReadyState(ReadyState.LOADING);
	}
}
