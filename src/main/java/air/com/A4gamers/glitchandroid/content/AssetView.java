/*
 * Displays one rendered asset as an image and reports its progress through a ContentLifecycle. The
 * first time the view gets a non-zero size while UNLOADED, it marks itself LOADING and renders at
 * that size on the background executor. The bitmap and the READY state are then set on the UI
 * thread. Later size changes do not render again.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.Asset;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

import javax.inject.Inject;

/**
 * A layer of folio content showing one asset. Once the view has a size, its renderer draws the
 * asset off the UI thread; the view is ready when the bitmap is shown.
 */
public class AssetView extends ImageView implements IContent
{
	@Inject BackgroundExecutor _executor;
	@Inject ThreadUtils _threadUtils;

	private final Asset _asset;
	private final Renderer _renderer;
	private final ContentLifecycle _lifecycle;

	public AssetView(Context context, Asset asset, Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory)
	{
		super(context);
		// Injection fills the executor and thread utilities before onSizeChanged can use them; the
		// class is among ApplicationModule's injects.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_asset = asset;
		_renderer = renderer;
		_lifecycle = new ContentLifecycle(this, signalFactory);
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@Override
	protected void onSizeChanged(final int width, final int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Setting LOADING before queueing the work keeps a second size change from starting
		// another render. A zero width or height, as before layout, waits for a later change.
		if (width > 0 && height > 0 && _lifecycle.getReadyState() == ReadyState.UNLOADED)
		{
			_lifecycle.setReadyState(ReadyState.LOADING);
			_executor.execute(new Runnable()
			{
				@Override
				public void run()
				{
					render(width, height);
				}
			});
		}
	}

	private void render(int width, int height)
	{
		try
		{
			// Runs on the background thread with the size captured at the change, for example 400
			// by 300 pixels.
			final Bitmap bitmap = _renderer.render(width, height);
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The bitmap and state are set on the UI thread, since views may only be
					// changed there. Lifecycle listeners see READY only after the image is in
					// place.
					setImageBitmap(bitmap);
					_lifecycle.setReadyState(ReadyState.READY);
				}
			});
		}
		catch (IOException e)
		{
			// On failure nothing is shown and the state stays LOADING.
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, e, "Cannot render %s", _asset.uri);
		}
	}
}
