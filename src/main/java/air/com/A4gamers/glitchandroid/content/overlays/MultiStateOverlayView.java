/*
 * Shows one state at a time as a child view built by OverlayFactory, restoring the index saved in
 * IOverlayDataStore. A new view of the same overlay therefore reopens at the last state shown.
 * showState rebuilds the child and saves the index each time. When slideshowInterval is positive,
 * attaching posts a self-reposting task that advances one state per interval, and detaching
 * removes it.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.analytics.overlays.OverlayTracker;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.foliomodel.MultiStateOverlay;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Shows one state of a multi-state overlay at a time, starting from the state kept in the data
 * store; plays the states as a slideshow, while attached, when the overlay has an interval.
 */
@SuppressLint("ViewConstructor")
public class MultiStateOverlayView extends OverlayLayout
{
	/**
	 * Makes the slideshow's task: show the next state, again after the interval.
	 */
	public static class PlaySlideshowTaskFactory
	{
		/**
		 * The task reads the view's private fields and reposts itself with the same interval, so a
		 * single post starts a chain that runs until removeCallbacks.
		 */
		Runnable createTask(final MultiStateOverlayView view)
		{
			return new Runnable() {
				@Override
				public void run()
				{
					view.showState(view._stateIndex + 1);
					view.postDelayed(this, view._multiStateOverlay.slideshowInterval);
				}
			};
		}
	}

	private final MultiStateOverlay _multiStateOverlay;
	private final Article _article;
	private final IOverlayDataStore _dataStore;
	private final Orientation _orientation;
	private final OverlayFactory _overlayFactory;
	private final OverlayTracker _tracker;
	/**
	 * The same Runnable instance is both posted and removed, which is how removeCallbacks finds
	 * it.
	 */
	private final Runnable _slideshowTask;
	private int _stateIndex;

	public MultiStateOverlayView(Article article, MultiStateOverlay overlay, IOverlayDataStore dataStore, Context context,
			Orientation orientation, OverlayFactory overlayFactory, ActivityLifecycleService activityLifecycleService,
			PlaySlideshowTaskFactory slideshowTaskFactory, SignalFactory signalFactory, ThreadUtils threadUtils,
			OverlayBindingActionService bindingService)
	{
		super(context, overlay, orientation, signalFactory);
		_multiStateOverlay = overlay;
		_article = article;
		_dataStore = dataStore;
		_orientation = orientation;
		_overlayFactory = overlayFactory;
		_tracker = new OverlayTracker(overlay.id);
		_slideshowTask = slideshowTaskFactory.createTask(this);
		Integer stateIndex = dataStore.getStateIndex(overlay.id);
		// A stored index beyond the current state count is wrapped by showState.
		showState(stateIndex == null ? 0 : stateIndex);
		_lifecycle.setReadyState(ReadyState.READY);
	}

	/**
	 * Shows the state at the index (wrapping round) and keeps it in the data store.
	 */
	public void showState(int index)
	{
		// Example: with 4 states, index 4 becomes 0; an empty state list makes the modulo throw.
		_stateIndex = index % _multiStateOverlay.states.size();
		// The old state's views are removed before the new one is added, so only one state shows
		// at a time.
		removeAllViews();
		addFilling(_overlayFactory.createStateView(getContext(), _article, _multiStateOverlay.states.get(_stateIndex),
				_dataStore, _orientation, _tracker));
		// The index is saved on every change, including the initial restore.
		_dataStore.setStateIndex(_overlay.id, _stateIndex);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (_multiStateOverlay.slideshowInterval > 0) {
			// Recorded as an automatic start (true), once per attach.
			_tracker.trackStart(true);
			postDelayed(_slideshowTask, _multiStateOverlay.slideshowInterval);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the chain; a later attach starts a new one, whose first step comes after a full
		// interval.
		removeCallbacks(_slideshowTask);
		super.onDetachedFromWindow();
	}
}
