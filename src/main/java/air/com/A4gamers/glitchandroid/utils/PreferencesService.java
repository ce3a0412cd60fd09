/*
 * Reads and writes the app's default SharedPreferences. The boolean accessors take a string
 * resource id and resolve it to the key on each call; the string accessors take the key directly.
 * Writes use apply, so they are visible at once to readers of the same preferences and reach disk
 * in the background.
 */
package air.com.A4gamers.glitchandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's default SharedPreferences. Keys given as an int are string resource ids.
 */
@Singleton
public class PreferencesService {
	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context) {
		_context = context;
		_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The stored boolean, or null when none was ever stored under the key.
	 */
	public Boolean getBoolean(int keyResId) {
		String key = _context.getString(keyResId);
		// contains is checked first so that "never stored" comes back as null, distinct from a
		// stored false; the false default is never returned for a missing key.
		return _preferences.contains(key) ? Boolean.valueOf(_preferences.getBoolean(key, false)) : null;
	}

	public void setBoolean(int keyResId, boolean value) {
		_preferences.edit().putBoolean(_context.getString(keyResId), value).apply();
	}

	public String getString(String key) {
		// A missing key gives null.
		return _preferences.getString(key, null);
	}

	public void setString(String key, String value) {
		// Storing null through an editor removes the key, so a later getString returns null again.
		_preferences.edit().putString(key, value).apply();
	}

	/**
	 * SharedPreferences holds listeners weakly: the caller keeps its listener referenced.
	 */
	public void registerOnChangedListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		_preferences.registerOnSharedPreferenceChangeListener(listener);
	}
}
