/*
 * Shows an HTML asset in a web view, loading the asset's URI with an optional fragment anchor as
 * soon as the view is built. It is LOADING from each load until onPageFinished marks it READY.
 * Trusted content also gets a ReadingApiMediator. Every touch goes first to the folio view's
 * gesture detector, with the listener retargeted at this view, before the web view handles it.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.HtmlAsset;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureDetector;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl;
import air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.webview.DpsAbstractWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import dagger.ObjectGraph;

/**
 * An HTML tile: a web view loading the asset at its named anchor, with the reading API for
 * trusted content. Ready once the page has loaded; its touches go to the folio view's gestures.
 */
@SuppressLint("ViewConstructor")
public class HtmlAssetView extends DpsAbstractWebView implements IContent
{
	private final HtmlAsset _asset;
	private final String _namedAnchor;
	private final ContentLifecycle _lifecycle;
	private final FolioViewGestureListenerImpl _gestureListenerImpl;
	private final FolioViewGestureDetector _gestureDetector;

	public HtmlAssetView(Context context, HtmlAsset asset, LoadPriority.ContentType contentType, String namedAnchor,
			boolean trustedContent, SignalFactory signalFactory)
	{
		super(context);
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// graph.get works for these classes because both are among ApplicationModule's injects;
		// for any other class it would throw.
		_gestureListenerImpl = graph.get(FolioViewGestureListenerImpl.class);
		_gestureDetector = graph.get(FolioViewGestureDetector.class);
		_asset = asset;
		_namedAnchor = namedAnchor;
		_lifecycle = new ContentLifecycle(this, signalFactory);
		// Only trusted content gets the reading API's JavaScript bridge.
		if (trustedContent)
		{
			addJsApiMediator(new ReadingApiMediator(this));
		}
		// Called last because loadContent reads _asset, _namedAnchor and _lifecycle, which must
		// already be set.
		loadContent();
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@Override
	public boolean loadContent()
	{
		_lifecycle.setReadyState(ReadyState.LOADING);
		// For example, a URI ending in page.html with anchor p2 loads page.html#p2.
		// buildUpon().fragment replaces any fragment the URI already had.
		loadUrl(_namedAnchor == null ? _asset.uri.toString() : _asset.uri.buildUpon().fragment(_namedAnchor).build().toString());
		return true;
	}

	@Override
	public void onPageFinished()
	{
		_lifecycle.setReadyState(ReadyState.READY);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Set before every event so the detector's gestures reach this view's listener, whatever
		// target the listener had before.
		_gestureListenerImpl.setTarget(getGestureListener());
		_gestureDetector.onTouchEvent(event);
		// The detector only observes the event; the web view still handles the touch, and its
		// result is returned.
		return super.onTouchEvent(event);
	}
}
