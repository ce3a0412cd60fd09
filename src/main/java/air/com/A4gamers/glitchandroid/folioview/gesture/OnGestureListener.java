/*
 * Contract between the shared folio gesture listener and each content view: a view returns whether
 * it handled a down, confirmed tap, fling, lift or pinch, and for a scroll returns how much of the
 * pixel delta it allows. SimpleOnGestureListener is the default that handles nothing, and Vector2D
 * is the immutable integer delta passed both ways.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import android.view.MotionEvent;

/**
 * The gestures that a view of folio content receives from the folio view's gesture detector.
 */
public interface OnGestureListener
{
	boolean onDown(MotionEvent event);

	boolean onSingleTapConfirmed(MotionEvent event);

	/**
	 * Returns the part of the scroll delta (in pixels) that this view lets through.
	 */
	Vector2D allowScroll(Vector2D delta);

	boolean onFling(float velocityX, float velocityY);

	boolean onUp(MotionEvent event);

	boolean onScale(float scaleFactor, float focusX, float focusY);

	/**
	 * Handles nothing and lets every scroll through.
	 */
	class SimpleOnGestureListener implements OnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event)
		{
			return false;
		}

		@Override
		public Vector2D allowScroll(Vector2D delta)
		{
			// Returns the same delta unchanged, so the whole scroll counts as allowed.
			return delta;
		}

		@Override
		public boolean onFling(float velocityX, float velocityY)
		{
			return false;
		}

		@Override
		public boolean onUp(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onScale(float scaleFactor, float focusX, float focusY)
		{
			return false;
		}
	}

	class Vector2D
	{
		public final int x;
		public final int y;

		public Vector2D(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}
}
