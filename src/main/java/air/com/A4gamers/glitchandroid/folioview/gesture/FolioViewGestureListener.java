/*
 * Combines Android's tap, double-tap and scale listener interfaces so one object can be given to
 * both GestureDetector and ScaleGestureDetector; onUp is extra and is called only by the code that
 * feeds the events.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Receives the folio view's gestures: those of GestureDetector (taps confirmed as single), the
 * lift of the last finger, and pinches from ScaleGestureDetector.
 */
public interface FolioViewGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
		ScaleGestureDetector.OnScaleGestureListener
{
	boolean onUp(MotionEvent event);
}
