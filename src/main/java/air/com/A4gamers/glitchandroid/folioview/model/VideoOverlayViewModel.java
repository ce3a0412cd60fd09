/*
 * Holds the video overlay it was made for; FolioViewModel creates one per article and overlay and
 * hands the same instance to every view that asks.
 */
package air.com.A4gamers.glitchandroid.folioview.model;

import air.com.A4gamers.glitchandroid.foliomodel.VideoOverlay;
import air.com.A4gamers.glitchandroid.model.Article;

/**
 * The view model of a video overlay of an article, shared by the views made for it.
 */
public class VideoOverlayViewModel
{
	private final VideoOverlay _overlay;

	public VideoOverlayViewModel(VideoOverlay overlay, Article article)
	{
		_overlay = overlay;
	}

	public VideoOverlay getOverlay()
	{
		return _overlay;
	}
}
