/*
 * Interface for storing per-overlay state between views.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

/**
 * Keeps overlays' state across their views, such as the state a multi-state overlay shows.
 */
public interface IOverlayDataStore
{
	/**
	 * The index of the state shown last, or null.
	 */
	Integer getStateIndex(String overlayId);

	/**
	 * Stored per overlay id; MultiStateOverlayView writes the wrapped index on every change.
	 */
	void setStateIndex(String overlayId, int index);
}
