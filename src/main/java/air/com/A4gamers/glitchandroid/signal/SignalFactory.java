/*
 * Each call returns a new, empty Signal, so every owner keeps its own.
 */
package air.com.A4gamers.glitchandroid.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the signals of the classes that it is handed to.
 */
@Singleton
public class SignalFactory {
	@Inject
	public SignalFactory() {
	}

	public <T> Signal<T> createSignal() {
		return new Signal<T>();
	}
}
