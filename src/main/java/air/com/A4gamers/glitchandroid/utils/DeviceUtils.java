/*
 * Reads device and package facts through the injected Context: the manifest's orientation lock,
 * the configuration's current orientation, package id and version name, the secure Android id, and
 * the build's maker and model. Nothing but the Context is kept, so every call reads the system
 * afresh. setOrientationFromManifestLock is the one method that acts, on an Activity the caller
 * supplies.
 */
package air.com.A4gamers.glitchandroid.utils;

import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.model.Orientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Facts about this device and this application.
 */
@Singleton
public class DeviceUtils {
	/** Application meta-data in the manifest: "portrait", "landscape" or "none". */
	static final String ORIENTATION_LOCK_KEY = "OrientationLock";

	private final Context _context;

	@Inject
	public DeviceUtils(Context context) {
		_context = context;
	}

	/**
	 * Requests the orientation that the manifest's lock names; no lock leaves it unspecified.
	 */
	public void setOrientationFromManifestLock(Activity activity) {
		// Stays null if the package lookup fails, which then reads as no lock rather than an
		// error.
		Bundle metaData = null;
		try {
			metaData = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			DpsLog.w(DpsLogCategory.ACTIVITY, e, "No application info");
		}
		String lock = metaData == null ? null : metaData.getString(ORIENTATION_LOCK_KEY);
		// Matching ignores case, so "Landscape" also locks. Any other value, and a missing key or
		// missing meta-data, falls through to unspecified.
		if ("portrait".equalsIgnoreCase(lock)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if ("landscape".equalsIgnoreCase(lock)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public Orientation getCurrentOrientation() {
		// Anything other than landscape, including a square or undefined configuration, is
		// reported as PORTRAIT.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	/**
	 * The version name from the manifest, or "" when it has none.
	 */
	public String getMarketingVersion() {
		try {
			String versionName = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
			// versionName can be absent from the manifest; mapping it to "" means both this path
			// and the lookup failure give callers an empty string, not null.
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getDeviceId() {
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceName() {
		// Joined with one space, e.g. maker "Acme" and model "X1" give "Acme X1".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
