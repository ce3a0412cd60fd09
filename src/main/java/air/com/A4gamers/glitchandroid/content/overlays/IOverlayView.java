/*
 * Interface for overlay views, which are content with an Android view and their model.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.IContent;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;

import android.view.View;

/**
 * The view of an overlay: folio content whose readiness ContentReadyHandler can track.
 */
public interface IOverlayView extends IContent
{
	/**
	 * Every implementation shown returns the view itself.
	 */
	View getView();

	Overlay getData();
}
