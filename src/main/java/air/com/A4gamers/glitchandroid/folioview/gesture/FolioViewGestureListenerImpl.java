/*
 * One shared listener that sends folio view gestures to a single current target, which setTarget
 * replaces before each touch is detected. Downs, lifts, flings, confirmed single taps and pinches
 * are forwarded. Scrolls are offered to the target, which returns how much of the delta it allows.
 * Raw tap-ups, double taps, long presses and show-press are dropped here. Until a target is set, a
 * SimpleOnGestureListener handles nothing and allows every scroll.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each gesture of the folio view to the listener of the view being touched.
 */
@Singleton
public class FolioViewGestureListenerImpl implements FolioViewGestureListener
{
	private OnGestureListener _target = new OnGestureListener.SimpleOnGestureListener();

	@Inject
	public FolioViewGestureListenerImpl(){}

	/**
	 * Sets the listener of the view that the next touches are on.
	 */
	public void setTarget(OnGestureListener target)
	{
		_target = target;
	}

	@Override
	public boolean onDown(MotionEvent event)
	{
		return _target.onDown(event);
	}

	@Override
	public void onShowPress(MotionEvent event){}

	@Override
	public boolean onSingleTapUp(MotionEvent event)
	{
		// Unconfirmed taps are ignored; targets learn of taps only through onSingleTapConfirmed.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY)
	{
		// Deltas are rounded to whole pixels: a scroll of (2.6, -0.4) is offered as (3, 0).
		OnGestureListener.Vector2D allowed = _target.allowScroll(new OnGestureListener.Vector2D(Math.round(distanceX), Math.round(distanceY)));
		// The scroll counts as consumed only when the target allows some movement; null or (0, 0)
		// leaves it unconsumed.
		return allowed != null && (allowed.x != 0 || allowed.y != 0);
	}

	@Override
	public void onLongPress(MotionEvent event){}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY)
	{
		return _target.onFling(velocityX, velocityY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
		return _target.onSingleTapConfirmed(event);
	}

	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onUp(MotionEvent event)
	{
		return _target.onUp(event);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// Returning true accepts every pinch, so onScale keeps being called for it.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		_target.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Reported as consumed whatever the target returns.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector){}
}
