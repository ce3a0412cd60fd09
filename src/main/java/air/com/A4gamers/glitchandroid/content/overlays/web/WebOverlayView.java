/*
 * Shows a web overlay's page in a web view and reports its loading through a content lifecycle.
 * The constructor takes the shared folio gesture listener and detector from the application graph,
 * attaches the reading API mediator, then either loads at once or stays hidden until loadContent
 * is called. loadContent sets the lifecycle to LOADING and onPageFinished sets it to READY, so a
 * load started here is seen as LOADING before READY. Each touch goes first to the shared gesture
 * detector and then to the web view itself.
 */
package air.com.A4gamers.glitchandroid.content.overlays.web;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.analytics.overlays.OverlayTracker;
import air.com.A4gamers.glitchandroid.content.delegates.ContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.content.overlays.IOverlayDataStore;
import air.com.A4gamers.glitchandroid.content.overlays.IOverlayView;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.foliomodel.WebviewOverlay;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureDetector;
import air.com.A4gamers.glitchandroid.folioview.gesture.FolioViewGestureListenerImpl;
import air.com.A4gamers.glitchandroid.jsapi.ReadingApiMediator;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.webview.DpsAbstractWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import dagger.ObjectGraph;

/**
 * A web overlay: a web view with the reading API loading the overlay's URI, at once or, hidden
 * until then, on the first tap (DpsWebViewGestureListener). Ready once the page has loaded; its
 * touches go to the folio view's gestures.
 */
@SuppressLint("ViewConstructor")
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView
{
	private final WebviewOverlay _overlay;
	private final ContentLifecycle _lifecycle;
	private final OverlayTracker _tracker;
	private final FolioViewGestureListenerImpl _gestureListenerImpl;
	private final FolioViewGestureDetector _gestureDetector;

	public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
			ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory)
	{
		super(context, null, overlay.id);
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// The listener and detector come from the application graph and are shared by every folio
		// view, so which view receives gestures depends only on the target set in onTouchEvent.
		_gestureListenerImpl = graph.get(FolioViewGestureListenerImpl.class);
		_gestureDetector = graph.get(FolioViewGestureDetector.class);
		_overlay = overlay;
		_lifecycle = new ContentLifecycle(this, signalFactory);
		_tracker = new OverlayTracker(overlay.id);
		// The mediator is added before any load, so the reading API is already attached when the
		// page first runs.
		addJsApiMediator(new ReadingApiMediator(this));
		if (overlay.autoLoad) {
			loadContent();
		} else {
			// On this path the lifecycle is not moved to LOADING; that happens only when
			// loadContent runs.
			setVisibility(INVISIBLE);
		}
	}

	@Override
	public boolean loadContent()
	{
		setVisibility(VISIBLE);
		_lifecycle.setReadyState(ReadyState.LOADING);
		loadUrl(_overlay.uri.toString());
		// Always reports true; whether the page actually loads shows up only through
		// onPageFinished and the lifecycle.
		return true;
	}

	@Override
	public void onPageFinished()
	{
		_lifecycle.setReadyState(ReadyState.READY);
	}

	public OverlayTracker getTracker()
	{
		return _tracker;
	}

	public WebviewOverlay getFolioOverlay()
	{
		return _overlay;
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

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The target must be set before the detector sees the event, because the listener is
		// shared and would otherwise pass this gesture to the last view that set it.
		_gestureListenerImpl.setTarget(getGestureListener());
		_gestureDetector.onTouchEvent(event);
		// The web view still gets every event, so its own handling of the touch runs as well as
		// the folio gestures.
		return super.onTouchEvent(event);
	}
}
