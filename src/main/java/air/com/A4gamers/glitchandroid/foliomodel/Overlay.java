/*
 * Base data of every overlay kind: an id, a bounding rectangle per orientation, and a content
 * description for automation.
 */
package air.com.A4gamers.glitchandroid.foliomodel;

import android.graphics.Rect;

/**
 * Interactive or extra content of an article, shown at its bounds (in the article's or parent
 * overlay's pixels) for each orientation.
 */
public class Overlay
{
	public String id;
	public Rect portraitBounds;
	public Rect landscapeBounds;
	public String contentDescriptionForAutomation;
}
