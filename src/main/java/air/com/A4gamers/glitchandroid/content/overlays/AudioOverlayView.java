/*
 * A play icon fills the overlay bounds, and a tap toggles a MediaPlayer that is created on the
 * first play. Before each start the view registers with MediaPlaybackManager, which pauses
 * whatever sound played before. The icon shows pause while playing, and play after a pause or
 * completion. The view is marked READY at construction because nothing is loaded in advance.
 */
package air.com.A4gamers.glitchandroid.content.overlays;

import air.com.A4gamers.glitchandroid.content.MediaPlaybackManager;
import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle.ReadyState;
import air.com.A4gamers.glitchandroid.content.overlays.binding.OverlayBindingActionService;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.foliomodel.AudioOverlay;
import air.com.A4gamers.glitchandroid.image.BitmapFactory;
import air.com.A4gamers.glitchandroid.instantviewing.InstantViewingUtils;
import air.com.A4gamers.glitchandroid.model.Article;
import air.com.A4gamers.glitchandroid.model.Orientation;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;
import air.com.A4gamers.glitchandroid.utils.ActivityLifecycleService;
import air.com.A4gamers.glitchandroid.utils.BitmapUtils;
import air.com.A4gamers.glitchandroid.utils.MediaUtils;
import air.com.A4gamers.glitchandroid.utils.concurrent.BackgroundExecutor;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

/**
 * An audio overlay: a play/pause control for its sound. A sound that starts pauses any other
 * (MediaPlaybackManager); the sound is released when the view leaves the window.
 */
@SuppressLint("ViewConstructor")
public class AudioOverlayView extends OverlayLayout implements MediaPlaybackManager.Playback
{
	private final AudioOverlay _audioOverlay;
	private final MediaPlaybackManager _mediaManager;
	private final ImageView _control;
	/**
	 * Null until the first successful play and again after detachment; it is created from the
	 * overlay's URI.
	 */
	private MediaPlayer _player;

	public AudioOverlayView(Context context, Article article, AudioOverlay overlay, Orientation orientation,
			OverlayBindingActionService bindingService, BackgroundExecutor executor, ActivityLifecycleService activityLifecycleService,
			ThreadUtils threadUtils, MediaUtils mediaUtils, MediaPlaybackManager mediaManager, InstantViewingUtils instantViewingUtils,
			BitmapFactory bitmapFactory, BitmapUtils bitmapUtils, SignalFactory signalFactory)
	{
		super(context, overlay, orientation, signalFactory);
		_audioOverlay = overlay;
		_mediaManager = mediaManager;
		_control = addFilling(new ImageView(context));
		_control.setImageResource(android.R.drawable.ic_media_play);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle relies on the player's own isPlaying, so after the sound completes a
				// tap plays it again.
				if (_player != null && _player.isPlaying()) {
					pause();
				} else {
					play();
				}
			}
		});
		_lifecycle.setReadyState(ReadyState.READY);
	}

	private void play()
	{
		if (_player == null) {
			// MediaPlayer.create returns null when the source cannot be prepared; then only a
			// warning is logged, the icon stays on play, and the next tap tries again.
			_player = MediaPlayer.create(getContext(), _audioOverlay.uri);
			if (_player == null) {
				DpsLog.w(DpsLogCategory.OVERLAYS, "Cannot play %s", _audioOverlay.uri);
				return;
			}
			_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					_control.setImageResource(android.R.drawable.ic_media_play);
				}
			});
		}
		// Registering before start means the previous sound is paused before this one begins; when
		// this view is already current, nothing is paused.
		_mediaManager.onStart(this);
		_player.start();
		_control.setImageResource(android.R.drawable.ic_media_pause);
	}

	@Override
	public void pause()
	{
		// The player is paused only if it is playing, but the icon is reset either way, including
		// when MediaPlaybackManager calls this on a view whose sound already ended.
		if (_player != null && _player.isPlaying()) {
			_player.pause();
		}
		_control.setImageResource(android.R.drawable.ic_media_play);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (_player != null) {
			// The player is released and set to null, so a later play creates a fresh one from the
			// URI, starting from the beginning.
			pause();
			_player.release();
			_player = null;
		}
		super.onDetachedFromWindow();
	}
}
