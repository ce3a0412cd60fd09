/*
 * Builds a state's child overlays through OverlayFactory.contentForOverlay and skips overlays it
 * returns no view for. Views are added in list order, so later overlays draw on top. Each child
 * keeps the layout params its own view set, such as margins at its bounds.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.analytics.overlays.OverlayTracker;
import air.com.A4gamers.glitchandroid.foliomodel.MultiStateOverlay;
import air.com.A4gamers.glitchandroid.foliomodel.Overlay;
import air.com.A4gamers.glitchandroid.folioview.controller.FolioViewUtils;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * One state of a multi-state overlay: the views of its overlays, each at its bounds.
 */
@SuppressLint("ViewConstructor")
public class StateView extends FrameLayout
{
	public StateView(Context context, Article article, MultiStateOverlay.State state, IOverlayDataStore dataStore,
			Orientation orientation, OverlayFactory overlayFactory, FolioViewUtils folioViewUtils, ThreadUtils threadUtils,
			OverlayTracker viewStateTracker, SignalFactory signalFactory)
	{
		super(context);
		for (Overlay overlay : state.overlays) {
			IOverlayView view = overlayFactory.contentForOverlay(context, article, overlay, dataStore, orientation);
			if (view != null) {
				// addView without params keeps the child's own layout params, so margins from
				// placeAtBounds apply inside this frame.
				addView(view.getView());
			}
		}
	}
}
