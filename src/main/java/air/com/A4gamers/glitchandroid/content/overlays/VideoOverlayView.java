/*
 * Plays the overlay's video in a VideoView that fills the bounds. A tap toggles between play and
 * pause according to the VideoView's own playing state. The video URI comes from the view model's
 * overlay.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.folioview.model.VideoOverlayViewModel;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.VideoView;

/**
 * A video overlay: a tap plays its video, the next pauses it.
 */
@SuppressLint("ViewConstructor")
public class VideoOverlayView extends OverlayLayout
{
	public VideoOverlayView(Context context, Article article, VideoOverlayViewModel viewModel, Orientation orientation,
			OverlayBindingActionService bindingService, ActivityLifecycleService activityLifecycleService,
			SignalFactory signalFactory)
	{
		super(context, viewModel.getOverlay(), orientation, signalFactory);
		final VideoView videoView = addFilling(new VideoView(context));
		// This only sets the source; nothing plays until the first tap.
		videoView.setVideoURI(viewModel.getOverlay().uri);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
				}
			}
		});
		// READY does not wait for the video to be prepared.
		_lifecycle.setReadyState(ReadyState.READY);
	}
}
