/*
 * Keeps track of the last sound to start and pauses it when a different one starts, so at most one
 * plays at a time.
 */
package air.com.A4gamers.glitchandroid.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Lets one sound play at a time: a sound that starts pauses the one that played before.
 */
@Singleton
public class MediaPlaybackManager
{
	/**
	 * A sound that can be paused.
	 */
	public interface Playback
	{
		void pause();
	}

	/**
	 * The last sound to start; it is never cleared, so a later start calls pause on it even after
	 * it has ended.
	 */
	private Playback _current;

	@Inject
	public MediaPlaybackManager(){}

	/**
	 * Called when the playback starts.
	 */
	public void onStart(Playback playback)
	{
		// A sound that starts again while current is not paused by its own start.
		if (_current != null && _current != playback) {
			_current.pause();
		}
		_current = playback;
	}
}
