/*
 * One worker thread, created with this singleton, is shared by all background tasks, so tasks
 * never overlap and a long task delays every later one.
 */
package air.com.A4gamers.glitchandroid.utils.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the UI thread, one task at a time, in the order it was handed in.
 */
@Singleton
public class BackgroundExecutor {
	private final ExecutorService _executor = Executors.newSingleThreadExecutor();

	@Inject
	public BackgroundExecutor() {
	}

	public void execute(Runnable runnable) {
		_executor.execute(runnable);
	}
}
