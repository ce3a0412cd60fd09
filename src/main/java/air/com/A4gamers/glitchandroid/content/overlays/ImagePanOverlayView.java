/*
 * Shows the overlay image at its natural size in a matrix-scaled ImageView and moves it as the
 * user drags. Each move adds the finger's change since the last event to the offset. The offset is
 * clamped so the image keeps covering the bounds. The image is decoded on the calling thread, and
 * the view is READY at once.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.foliomodel.ImagePanOverlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image pan: its image, larger than the bounds, follows a drag while still covering them.
 */
@SuppressLint("ViewConstructor")
public class ImagePanOverlayView extends OverlayLayout
{
	private final ImageView _imageView;
	/**
	 * _x and _y hold the current translation, always 0 or less. _lastX and _lastY hold the last
	 * touch position, updated on every event, so the first move after a down is measured from the
	 * down point.
	 */
	private float _x, _y, _lastX, _lastY;

	public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation,
			SignalFactory signalFactory)
	{
		super(context, overlay, orientation, signalFactory);
		_imageView = addFilling(new ImageView(context));
		_imageView.setScaleType(ImageView.ScaleType.MATRIX);
		_imageView.setImageBitmap(decode(overlay.image));
		_lifecycle.setReadyState(ReadyState.READY);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			Drawable image = _imageView.getDrawable();
			// Example: with a 300-wide view and a 500-wide image the minimum is -200; dragging 50
			// left from 0 gives -50, while dragging right from 0 stays at 0.
			_x = clamp(_x + event.getX() - _lastX, getWidth() - image.getIntrinsicWidth());
			_y = clamp(_y + event.getY() - _lastY, getHeight() - image.getIntrinsicHeight());
			Matrix matrix = new Matrix();
			matrix.setTranslate(_x, _y);
			_imageView.setImageMatrix(matrix);
		}
		_lastX = event.getX();
		_lastY = event.getY();
		// Returning true for every event, including the down, is what makes the following moves
		// reach this view.
		return true;
	}

	/**
	 * The offset within [min, 0], so the image keeps covering the bounds.
	 */
	private static float clamp(float offset, float min)
	{
		// When the image is smaller than the view, min is positive and Math.min(min, 0) is 0, so
		// the offset is held at 0.
		return Math.max(Math.min(offset, 0), Math.min(min, 0));
	}
}
