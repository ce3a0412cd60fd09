/*
 * Extends the platform gesture detector so pinch scaling and ordinary gestures share one touch
 * stream. Each event goes first to a scale detector; while a two-pointer scale is in progress the
 * event is consumed and the base detector never sees it. Two flags record whether a pointer is
 * down and whether a scale happened. The scaling flag stays set for 100 ms after the finger lifts,
 * through a runnable posted on a main-looper handler, so code checking isScaling just after
 * release still sees it.
 */
package air.com.A4gamers.glitchandroid.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureDetector extends GestureDetector
{
private FolioViewGestureListener _gestureListener;
private FolioViewScaleGestureDetector _scaleGestureDetector;

// ----------------------------------
//        Private Properties
// ----------------------------------

private boolean _dpsHandlingPointer = false;
private boolean _isScaling = false;
/**
 * Posted after ACTION_UP and cancelled on the next ACTION_DOWN.
 */
private Runnable _resetIsScaling = new Runnable() { public void run() { _isScaling = false; } };
// One handler for posting and removing, so a pending reset can be cancelled
private final Handler _handler = new Handler(Looper.getMainLooper());

// ----------------------------------
//        Constructor
// ----------------------------------

@Inject
public FolioViewGestureDetector(Context context, FolioViewGestureListener listener)
{
	super(context, listener);
	if (listener == null)
	{
		throw new IllegalArgumentException("Listener must not be null.");
	}
	// With long press off, a held finger never triggers onLongPress.
	setIsLongpressEnabled(false);
	_gestureListener = listener;
	// The same listener receives both the scale callbacks and the plain gesture callbacks.
	_scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
}

// ----------------------------------
//           Public Methods
// ----------------------------------

@Override
public boolean onTouchEvent(MotionEvent event)
{
    _scaleGestureDetector.onTouchEvent(event);
    boolean handled = false;
    // Scaling counts only with exactly two pointers; a third finger sends the event to the base
    // detector instead.
    if (_scaleGestureDetector.isInProgress() && event.getPointerCount() == 2)
    {
    	_isScaling = true;
    	handled = true;
    }
    else
    {
    	handled |= super.onTouchEvent(event);
    }
    
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN)
    {
    	// A new gesture starts. Cancelling the pending reset stops a stale runnable from clearing
    	// the flag if a scale begins within 100 ms of the last lift.
    	_dpsHandlingPointer = true;
    	_isScaling = false;
    	_handler.removeCallbacks(_resetIsScaling);
    }
    else if (action == MotionEvent.ACTION_UP)
    {
    	// The listener's onUp runs on every lift, even one that ends a scale.
    	handled |= _gestureListener.onUp(event);
    	_dpsHandlingPointer = false;
    	// For example, after a lift at time t, isScaling stays true until about t + 100 ms.
    	_handler.postDelayed(_resetIsScaling, 100);
    }
    else if (action == MotionEvent.ACTION_CANCEL)
    {
    	// A cancel clears only the pointer flag; it neither clears _isScaling nor schedules the
    	// reset.
    	_dpsHandlingPointer = false;
    }
    
	return handled;
}

// ----------------------------------
//         Getters/Setters
// ----------------------------------

public boolean isDpsHandlingPointer()
{
	return _dpsHandlingPointer;
}

/**
 * Any value set here is overwritten on the next down, up or cancel event.
 */
public void setDpsHandlingPointer(boolean dpsHandlingPointer)
{
	_dpsHandlingPointer = dpsHandlingPointer;
}

public boolean isScaling()
{
	return _isScaling;
}
}
