/*
 * Holds a content's ReadyState and, whenever the state changes, dispatches the content itself (not
 * the state) to the ready-to-display handlers. Handlers read getReadyState to learn the new value.
 */
package air.com.A4gamers.glitchandroid.content.delegates;

import air.com.A4gamers.glitchandroid.content.IContent;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

/**
 * The lifecycle that content views hold: a new ready state is dispatched, with the content, to
 * the ready-to-display handlers.
 */
public class ContentLifecycle implements IContentLifecycle {
	private final IContent _content;
	private final Signal<IContent> _readyToDisplaySignal;
	/**
	 * Volatile, so a state set on one thread is seen by getReadyState on another.
	 */
	private volatile ReadyState _readyState = ReadyState.UNLOADED;

	public ContentLifecycle(IContent content, SignalFactory signalFactory) {
		_content = content;
		_readyToDisplaySignal = signalFactory.createSignal();
	}

	@Override
	public ReadyState getReadyState() {
		return _readyState;
	}

	public void setReadyState(ReadyState readyState) {
		// Only a real change dispatches: setting READY twice notifies once, while any change, up
		// or down (for example READY back to LOADING), notifies.
		if (_readyState != readyState) {
			_readyState = readyState;
			_readyToDisplaySignal.dispatch(_content);
		}
	}

	@Override
	public void addReadyToDisplayHandler(Signal.Handler<IContent> handler) {
		_readyToDisplaySignal.add(handler);
	}

	@Override
	public void removeReadyToDisplayHandler(Signal.Handler<IContent> handler) {
		_readyToDisplaySignal.remove(handler);
	}
}
