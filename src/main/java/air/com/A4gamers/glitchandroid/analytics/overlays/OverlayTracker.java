/*
 * Logs an overlay's first start once per tracker, saying whether it was automatic or started by
 * the user. Later starts, and starts while its own tracking is off, log nothing.
 */
package air.com.A4gamers.glitchandroid.analytics.overlays;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

/**
 * Records the first start of an overlay's view, by the user or by itself, unless the view's own
 * tracking is off (a hyperlink's button, whose link click is tracked instead).
 */
public class OverlayTracker
{
	private final String _overlayId;
	private boolean _ownTrackingEnabled = true;
	private boolean _started;

	public OverlayTracker(String overlayId)
	{
		_overlayId = overlayId;
	}

	public void setOwnTrackingEnabled(boolean enabled)
	{
		_ownTrackingEnabled = enabled;
	}

	public void trackStart(boolean automatic)
	{
		// A start while tracking is off leaves _started false, so once tracking is turned back on,
		// the next start is still logged.
		if (_ownTrackingEnabled && !_started) {
			_started = true;
			DpsLog.d(DpsLogCategory.OVERLAYS, "Overlay %s started %s", _overlayId, automatic ? "by itself" : "by the user");
		}
	}
}
