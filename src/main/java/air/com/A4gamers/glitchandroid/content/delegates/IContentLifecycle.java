/*
 * Contract for reading a content's load state and for subscribing to its changes; ContentLifecycle
 * implements it.
 */
package air.com.A4gamers.glitchandroid.content.delegates;

import air.com.A4gamers.glitchandroid.content.IContent;
import air.com.A4gamers.glitchandroid.signal.Signal;

/**
 * The load state of an IContent. Ready-to-display handlers get the content on each state change.
 */
public interface IContentLifecycle {
	/**
	 * In increasing order of readiness: code compares the ordinals.
	 */
	enum ReadyState {
		UNLOADED,
		LOADING,
		READY
	}

	/**
	 * Listeners call this after a dispatch, because the handler receives only the content.
	 */
	ReadyState getReadyState();

	void addReadyToDisplayHandler(Signal.Handler<IContent> handler);

	void removeReadyToDisplayHandler(Signal.Handler<IContent> handler);
}
