/*
 * Shows one image of the sequence at a time, stretched to the bounds, starting with the first.
 * Each click decodes the next image, wrapping around after the last. Only the index is kept, not
 * the bitmaps, so each step reads its file again. The view is READY at once.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.ImageSequenceOverlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.utils.BitmapUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sequence: shows its first image; each tap steps to the next, after the last the first.
 */
@SuppressLint("ViewConstructor")
public class ImageSequenceOverlayView extends OverlayLayout
{
	private final ImageSequenceOverlay _sequence;
	private final ImageView _imageView;
	/**
	 * Always in [0, size) after showImage.
	 */
	private int _index;

	public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context, Orientation orientation,
			BitmapUtils bitmapUtils, ActivityLifecycleService activityLifecycleService)
	{
		super(context, overlay, orientation, new SignalFactory());
		_sequence = overlay;
		_imageView = addFilling(new ImageView(context));
		_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		showImage(0);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showImage(_index + 1);
			}
		});
		_lifecycle.setReadyState(ReadyState.READY);
	}

	private void showImage(int index)
	{
		// The modulo wraps, so with 3 images, index 3 becomes 0; an empty list makes the modulo
		// throw ArithmeticException, so a sequence needs at least one image.
		_index = index % _sequence.images.size();
		// Decoding runs on the calling thread at every step; an unreadable file gives a null
		// bitmap, which clears the view.
		_imageView.setImageBitmap(decode(_sequence.images.get(_index)));
	}
}
