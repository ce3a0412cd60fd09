/*
 * Interface through which a content view exposes the lifecycle that reports its load state to
 * listeners.
 */
package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;

/**
 * A view of folio content (a tile or an overlay) that becomes ready to display once loaded.
 */
public interface IContent {
	IContentLifecycle getLifecycleDelegate();
}
