/*
 * Stacks up to three AssetView layers and keeps the foreground hidden until it is ready. A
 * ContentReadyHandler is given the foreground, this view as its listener, and READY as the wanted
 * state. Its onShowContent callback fades the foreground in and marks this view READY;
 * onHideContent hides the foreground again and marks this view LOADING.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Stacked layers of folio content (background, foreground, viewport): the background shows until
 * the foreground is ready, then the foreground fades in over it. Ready when the foreground shows.
 */
public class CrossfadeView extends FrameLayout implements IContent, ContentReadyHandler.ContentReadyListener
{
	private static final int DEFAULT_FADE_DURATION = 300;

	@Inject ThreadUtils _threadUtils;

	private final AssetView _foreground;
	private final ContentLifecycle _lifecycle;
	private final int _fadeDuration;

	/**
	 * @param fadeDuration in milliseconds; negative for the default
	 */
	public CrossfadeView(Context context, LoadPriority.ContentType contentType, AssetView background, AssetView foreground,
			AssetView viewport, SignalFactory signalFactory, int fadeDuration)
	{
		super(context);
		// Injection must come before the ContentReadyHandler below, which is given _threadUtils.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_foreground = foreground;
		_lifecycle = new ContentLifecycle(this, signalFactory);
		// For example, -1 gives 300 ms, 0 shows the foreground at once, and 500 stays 500.
		_fadeDuration = fadeDuration < 0 ? DEFAULT_FADE_DURATION : fadeDuration;
		// Added in this order, so the FrameLayout draws the viewport over the foreground and the
		// foreground over the background. A null background or viewport is skipped, but the
		// foreground must not be null.
		for (AssetView layer : new AssetView[] { background, foreground, viewport })
		{
			if (layer != null)
			{
				addView(layer);
			}
		}
		foreground.setVisibility(INVISIBLE);
		new ContentReadyHandler(this, Collections.<IContent>singletonList(foreground), this, ReadyState.READY, _threadUtils);
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@Override
	public void onShowContent(Object key)
	{
		// Setting alpha to 0 before making the foreground visible keeps it from appearing at full
		// opacity before the animation begins.
		_foreground.setAlpha(0f);
		_foreground.setVisibility(VISIBLE);
		_foreground.animate().alpha(1f).setDuration(_fadeDuration);
		// READY is set as the fade starts, not when it ends.
		_lifecycle.setReadyState(ReadyState.READY);
	}

	@Override
	public void onHideContent(Object key)
	{
		// Cancelling first stops a running fade from continuing while the layer is hidden; the
		// next show restarts from alpha 0.
		_foreground.animate().cancel();
		_foreground.setVisibility(INVISIBLE);
		_lifecycle.setReadyState(ReadyState.LOADING);
	}
}
