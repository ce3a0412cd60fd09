/*
 * Loads the settings properties file from the app's assets once, when the singleton is built, and
 * answers typed lookups from the loaded values.
 */
package air.com.A4gamers.glitchandroid.configuration;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The publication's build settings, read once from assets/settings.properties.
 */
@Singleton
public class SettingsService {
	static final String SETTINGS_FILE = "settings.properties";

	private final Properties _settings = new Properties();

	@Inject
	public SettingsService(Context context) {
		// If the file is missing or unreadable, the warning is logged and the properties stay
		// empty, so every getBoolean returns null.
		try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
			_settings.load(in);
		} catch (IOException e) {
			DpsLog.w(DpsLogCategory.ACTIVITY, e, "Cannot read %s", SETTINGS_FILE);
		}
	}

	/**
	 * The setting as a Boolean, or null when the key is missing.
	 */
	public Boolean getBoolean(String key) {
		String value = _settings.getProperty(key);
		// Boolean.valueOf is true only for "true" in any case: " TRUE " becomes true after trim,
		// and "yes" becomes false.
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	/**
	 * Whether this build is the generic content viewer rather than a publication's own app.
	 */
	public boolean isAdobeContentViewer() {
		// A missing key counts as false.
		return Boolean.TRUE.equals(getBoolean("AdobeContentViewer"));
	}
}
