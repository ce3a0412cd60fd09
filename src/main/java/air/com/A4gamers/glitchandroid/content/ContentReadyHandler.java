package air.com.A4gamers.glitchandroid.content;

import air.com.A4gamers.glitchandroid.content.delegates.IContentLifecycle;
import air.com.A4gamers.glitchandroid.content.overlays.IOverlayView;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a group of contents only when every one has reached the required ready state, and hides it
 * again when any drops back below.
 */
public class ContentReadyHandler implements Signal.Handler<IContent>
{
	public interface ContentReadyListener
	{
		void onShowContent(Object key);
		void onHideContent(Object key);
	}
	
	private final List<IContent> _contentList;				// Content required to display together
	private final ContentReadyListener _listener;
	private final Set<IContent> _pendingContent = new HashSet<IContent>();	// Subset of content not ready yet to display
	private final Set<IContent> _readyContent = new HashSet<IContent>();	// Subset of content already ready to display
	private final IContentLifecycle.ReadyState _readyState;		// The ready state needed for all content in contentList
	/**
	 * Readiness is compared by ordinal, so ReadyState constants must be declared in increasing
	 * order of readiness.
	 */
	private final int _readyStateOrdinal;						// Convenience
	private final Object _key;									// Passed back in listener callbacks
	private final ThreadUtils _threadUtils;						// Ready state events can come on any thread but this has to live in the UI thread
	
	private boolean _enabled = true;							// Content events are only listened to if this is true.
	private boolean _contentShown = false;						// Tracks show/hide state in terms of calls to listener.
	
	public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils)
	{
		_threadUtils = threadUtils;
		_key = key;
		_listener = listener;
		_contentList = contentList;
		_readyState = readyState;
		_readyStateOrdinal = readyState.ordinal();
				
		// Figure out which is pending and which is ready
		for (IContent content: contentList)
		{
			// A state at or past the required one counts as ready.
			if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal)
			{
				_readyContent.add(content);
			}
			else
			{
				_pendingContent.add(content);
			}
			
			// The handler stays registered on every content until setEnabled(false).
			content.getLifecycleDelegate().addReadyToDisplayHandler(this);
		}
				
		// Ensure we're in the right state; the content may already be ready.
		updateContentShown();
	}	
		
	/**
	 * Disabling unregisters and empties both sets but fires no hide and keeps _contentShown. On
	 * re-enable the sets are rebuilt from current states, so a shown group that is now pending
	 * gets its hide then.
	 */
	public void setEnabled(boolean enabled)
	{
		if (_enabled != enabled)
		{
			_enabled = enabled;
			
			for (IContent content: _contentList)
			{
				if (_enabled)
				{
					// Figure out which is pending and which is ready
					if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal)
					{
						_readyContent.add(content);
						_pendingContent.remove(content);
					}
					else
					{
						_pendingContent.add(content);
						_readyContent.remove(content);
					}
					
					content.getLifecycleDelegate().addReadyToDisplayHandler(this);
				}
				else
				{
					content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
					
					// Clear them when disabling so it starts fresh
					_pendingContent.clear();
					_readyContent.clear();
				}
			}
			
			if (_enabled)
			{
				updateContentShown();
			}
		}		
	}
	
	@Override
	public void onDispatch(final IContent data)
	{
		// Events from other threads are re-posted, so the sets and the listener are touched only
		// on the main thread. The ready state is read when the posted call runs, not when the
		// event arrived.
		if (!_threadUtils.isMainThread())
		{
			_threadUtils.runOnUiThread(new Runnable(){
				@Override
				public void run()
				{
					onDispatch(data);
				}});
			
			return;
		}
		
		// Events arriving while disabled are dropped. setEnabled(true) rereads every state
		// instead.
		if (_enabled)
		{		
			// Move to the appropriate list
			IContentLifecycle.ReadyState readyState = data.getLifecycleDelegate().getReadyState();
			
			if (readyState.ordinal() >= _readyStateOrdinal)
			{
				_readyContent.add(data);
				_pendingContent.remove(data);
			}
			else
			{
				_pendingContent.add(data);
				_readyContent.remove(data);
			}
			
			DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s",
					_key, readyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(),
					data instanceof IOverlayView ? ((IOverlayView)data).getData().id : null);
			
			updateContentShown();
		}
	}	
	
	/**
	 * Callbacks fire only on a change of _contentShown, so show and hide always alternate. An
	 * empty content list shows at once, from the constructor, on the caller's thread.
	 */
	private void updateContentShown()
	{
		if (_pendingContent.isEmpty())
		{
			// Need to ensure we only fire hide/show in balanced pairs
			if (!_contentShown)
			{
				// Fire show
				_contentShown = true;
				_listener.onShowContent(_key);
			}
		}
		else
		{
			if (_contentShown)
			{
				// Fire hide
				_contentShown = false;
				_listener.onHideContent(_key);
			}
		}
	}	
}
