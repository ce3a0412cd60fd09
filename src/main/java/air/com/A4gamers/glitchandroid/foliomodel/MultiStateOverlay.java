/*
 * Multi-state overlay data: an ordered list of states, each holding the child overlays shown
 * together; both lists are final, start empty and are filled in place.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * States shown one at a time, each a group of overlays; played as a slideshow when it has an
 * interval.
 */
public class MultiStateOverlay extends Overlay
{
	/**
	 * The overlays shown together in one state, at bounds inside the multi-state overlay.
	 */
	public static class State
	{
		public final List<Overlay> overlays = new ArrayList<Overlay>();
	}

	public final List<State> states = new ArrayList<State>();
	/** Milliseconds between states of the slideshow; 0 for none. */
	public int slideshowInterval;
}
