/*
 * Decides how touches on a DpsAbstractWebView are handled: whether a press is claimed, whether a
 * single tap loads hidden content, and how much scrolling is allowed. The web view is fixed at
 * construction, and the constructor injects the tracker service from the application graph.
 */
package air.com.A4gamers.glitchandroid.webview;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.analytics.TrackerService;
import air.com.A4gamers.glitchandroid.analytics.UrlDestination;
import air.com.A4gamers.glitchandroid.content.overlays.web.WebOverlayView;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.WebviewOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.parser.OverlayType;
import air.com.A4gamers.glitchandroid.folioview.gesture.OnGestureListener;
import air.com.A4gamers.glitchandroid.utils.UriUtils;

import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;

/**
 * Custom {@link air.com.A4gamers.glitchandroid.folioview.gesture.OnGestureListener} for a {@link DpsAbstractWebView}.
 */
public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener
{
    private final DpsAbstractWebView _dpsWebView;
    @Inject TrackerService _trackerService;

    /*package*/ DpsWebViewGestureListener(DpsAbstractWebView dpsWebView)
    {
        _dpsWebView = dpsWebView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        // A press on a web overlay starts its tracker before any gesture decision is made.
        if (_dpsWebView instanceof WebOverlayView) {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }
        boolean canScrollWebContent = _dpsWebView.getVisibility() == View.VISIBLE && _dpsWebView.isUserInteractionEnabled();
        // This is false only when the view is visible but user interaction is disabled; a hidden
        // view and a visible interactive view both claim the press.
        return canScrollWebContent || _dpsWebView.getVisibility() != View.VISIBLE;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event)
    {
        boolean didComplyWithLoad = false;
        // Only a hidden view reacts: the tap asks it to load its content and counts as handled
        // even if loadContent returns false. A visible view returns false and leaves the tap to
        // the web content.
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            if (_dpsWebView.loadContent() && _dpsWebView instanceof WebOverlayView) {
                WebviewOverlay overlay = ((WebOverlayView)_dpsWebView).getFolioOverlay();
                // A click is tracked only after a successful load of a web overlay whose URI
                // UriUtils accepts as HTTP.
                if (UriUtils.isHttpUri(overlay.uri)) {
                    _trackerService.trackURLClicks(overlay.uri.toString(), UrlDestination.IN_WEB_VIEWER,
                            overlay.id, OverlayType.WEBVIEW);
                }
            }
            didComplyWithLoad = true;
        }
        return didComplyWithLoad;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D delta)
    {
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", delta.x, delta.y);
        // Allow the full scroll delta
        return delta;
    }
}
