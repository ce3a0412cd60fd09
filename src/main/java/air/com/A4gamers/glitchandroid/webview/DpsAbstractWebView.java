/*
 * Sets up every app web view in its constructor: settings from WebViewUtils taken off the
 * application graph, the app's web and chrome clients, and the native interface under
 * NATIVE_INTERFACE_NAME. Page scripts report touch events back through onJSEvent, which records
 * who owns the current gesture. canScroll compares an element's size with this view's. Subclasses
 * supply loadContent and may expose a JsApiMediator through addJsApiMediator.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.folioview.gesture.OnGestureListener;
import air.com.A4gamers.glitchandroid.jsapi.JsApiMediator;
import air.com.A4gamers.glitchandroid.web.DpsWebChromeClient;
import air.com.A4gamers.glitchandroid.web.WebViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of every web view of the app: the viewer's web settings, DpsWebViewClient (bridge
 * scripts), DpsWebChromeClient, and the native interface that the bridge scripts call.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
	/** The DpsWebViewJavascriptInterface, as the bridge scripts name it. */
	public static final String NATIVE_INTERFACE_NAME = "dpsNative";
	/** A JsApiMediator, as a page's JS API bridge names it. */
	public static final String JS_API_INTERFACE_NAME = "dpsJsApi";

	private final DpsWebViewGestureListener _gestureListener;
	/**
	 * Stays UNKNOWN until the first JS event arrives.
	 */
	private GestureTarget _gestureTarget = GestureTarget.UNKNOWN;

	public DpsAbstractWebView(Context context) {
		this(context, null, null);
	}

	public DpsAbstractWebView(Context context, AttributeSet attrs) {
		this(context, attrs, null);
	}

	/**
	 * @param webOverlayId the web overlay that this view shows, for analytics; null for others
	 */
	protected DpsAbstractWebView(Context context, AttributeSet attrs, String webOverlayId) {
		super(context, attrs);
		// Requires MainApplication's graph to be available whenever any web view is constructed,
		// including views inflated from layouts.
		MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(this);
		setWebViewClient(new DpsWebViewClient());
		setWebChromeClient(new DpsWebChromeClient());
		// Registered in the constructor, before any load, because an added interface shows up only
		// in pages loaded after the call.
		addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), NATIVE_INTERFACE_NAME);
		_gestureListener = new DpsWebViewGestureListener(this);
	}

	/**
	 * Exposes the mediator's JS API to the pages this view loads.
	 */
	protected void addJsApiMediator(JsApiMediator mediator) {
		// Follows the same rule as the native interface: a page sees the mediator only if it loads
		// after this call, so callers add it before starting a load.
		addJavascriptInterface(mediator, JS_API_INTERFACE_NAME);
	}

	/**
	 * Starts loading this view's content; returns whether a load was started.
	 */
	public abstract boolean loadContent();

	/**
	 * Called by DpsWebViewClient once a page has loaded and the bridge scripts are in.
	 */
	public void onPageFinished() {
	}

	public boolean isUserInteractionEnabled() {
		return true;
	}

	public OnGestureListener getGestureListener() {
		return _gestureListener;
	}

	/**
	 * Who handles the current touch sequence: the page, when it consumed the last touch event,
	 * else the app around it.
	 */
	public GestureTarget getGestureTarget() {
		return _gestureTarget;
	}

	@Override
	public void onJSEvent(String type, int x, int y, int deltaX, int deltaY, boolean consumed) {
		// Every event resets the target. A consumed event hands the gesture to the page and an
		// unconsumed one hands it back to the surrounding app; the type and coordinates are not
		// used here.
		_gestureTarget = consumed ? GestureTarget.WEBVIEW : GestureTarget.CENTRAL;
	}

	/**
	 * Whether the element at (x, y) of the given size can still scroll inside this view.
	 */
	@Override
	public boolean canScroll(int x, int y, int width, int height) {
		// Only sizes count, not position; e.g. a 1200-pixel-wide element in a 1080-pixel-wide view
		// can scroll whatever its x and y.
		return width > getWidth() || height > getHeight();
	}
}
