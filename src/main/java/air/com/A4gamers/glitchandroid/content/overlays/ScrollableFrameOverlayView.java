/*
 * Puts the decoded content image in a ScrollView that fills the bounds. The image is as wide as
 * the frame and its height follows its aspect ratio, so a tall image scrolls vertically. The view
 * is READY at once.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.ScrollableFrameOverlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A scrollable frame: its content image, as wide as the bounds, scrolls up and down inside them.
 */
@SuppressLint("ViewConstructor")
public class ScrollableFrameOverlayView extends OverlayLayout
{
	public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay, Orientation orientation,
			SignalFactory signalFactory)
	{
		super(context, overlay, orientation, signalFactory);
		ImageView content = new ImageView(context);
		// The height follows the bitmap's aspect ratio at the matched width; for example, a
		// 200x800 image in a 100-wide frame becomes 400 tall.
		content.setAdjustViewBounds(true);
		content.setImageBitmap(decode(overlay.content));
		// addFilling returns the ScrollView, which takes the image as its only child.
		addFilling(new ScrollView(context)).addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		_lifecycle.setReadyState(ReadyState.READY);
	}
}
