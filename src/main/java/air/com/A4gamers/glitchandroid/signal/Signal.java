/*
 * Keeps handlers in insertion order. Add and remove are synchronized; dispatch copies the list
 * under the lock, then calls the handlers without holding it.
 */
package air.com.A4gamers.glitchandroid.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of handlers that are each called with the value that is dispatched. Handlers are called
 * on the dispatching thread, from a copy of the list, so a handler may add or remove handlers.
 */
public class Signal<T> {
	public interface Handler<T> {
		void onDispatch(T value);
	}

	private final List<Handler<T>> _handlers = new ArrayList<Handler<T>>();

	/**
	 * Adds the handler once; adding it again changes nothing.
	 */
	public synchronized void add(Handler<T> handler) {
		// Null is ignored, and duplicates are detected with equals.
		if (handler != null && !_handlers.contains(handler)) {
			_handlers.add(handler);
		}
	}

	public synchronized void remove(Handler<T> handler) {
		_handlers.remove(handler);
	}

	public void dispatch(T value) {
		List<Handler<T>> handlers;
		synchronized (this) {
			handlers = new ArrayList<Handler<T>>(_handlers);
		}
		// An exception thrown by a handler stops the dispatch to the handlers after it.
		for (Handler<T> handler : handlers) {
			handler.onDispatch(value);
		}
	}
}
