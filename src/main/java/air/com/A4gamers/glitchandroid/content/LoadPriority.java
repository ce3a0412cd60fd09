/*
 * Constants class holding the layers a content view can show, used when building asset views.
 */
package air.com.A4gamers.glitchandroid.content;

/**
 * Load priorities of folio content.
 */
public final class LoadPriority {
	/**
	 * The layer that a content view shows.
	 */
	public enum ContentType {
		TILE_BACKGROUND,
		TILE_FOREGROUND,
		TILE_VIEWPORT,
		OVERLAY_BACKGROUND,
		OVERLAY,
		OVERLAY_VIEWPORT
	}

	/**
	 * The class only groups the enum, so it is never instantiated.
	 */
	private LoadPriority() {
	}
}
