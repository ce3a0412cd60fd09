/*
 * Wraps a LinkedHashMap guarded by its own lock. Writes collect the affected values under the lock
 * and dispatch them after releasing it, so handlers run without the map's lock held. Reads return
 * single values or copies.
 */
package air.com.A4gamers.glitchandroid.signal.collection;

import air.com.A4gamers.glitchandroid.signal.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map, in insertion order, that dispatches the values it gains on its add signal and the values
 * it loses on its remove signal. A value put under a key that is held already replaces it with no
 * signal.
 */
public class SignalingMap<K, V> {
	private final Map<K, V> _map = new LinkedHashMap<K, V>();
	private final Signal<List<V>> _addSignal = new Signal<List<V>>();
	private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	public void put(K key, V value) {
		// Going through putAll gives single puts the same signal rules.
		putAll(Collections.singletonMap(key, value));
	}

	/**
	 * Adds every entry; the values under keys that were not held go out in one add dispatch.
	 */
	public void putAll(Map<K, V> entries) {
		List<V> added = new ArrayList<V>();
		synchronized (_map) {
			for (Map.Entry<K, V> entry : entries.entrySet()) {
				// A previous null counts as absent, so a put over a key that mapped to null
				// reports the new value as added.
				if (_map.put(entry.getKey(), entry.getValue()) == null) {
					added.add(entry.getValue());
				}
			}
		}
		if (!added.isEmpty()) {
			_addSignal.dispatch(added);
		}
	}

	public V remove(K key) {
		V removed;
		synchronized (_map) {
			removed = _map.remove(key);
		}
		// Removing a key that is not held sends nothing and returns null.
		if (removed != null) {
			_removeSignal.dispatch(Collections.singletonList(removed));
		}
		return removed;
	}

	public V get(K key) {
		synchronized (_map) {
			return _map.get(key);
		}
	}

	public int size() {
		synchronized (_map) {
			return _map.size();
		}
	}

	/**
	 * A copy of the values, safe to iterate while the map changes.
	 */
	public Collection<V> values() {
		synchronized (_map) {
			return new ArrayList<V>(_map.values());
		}
	}

	@Override
	public Map<K, V> clone() {
		synchronized (_map) {
			return new LinkedHashMap<K, V>(_map);
		}
	}
}
