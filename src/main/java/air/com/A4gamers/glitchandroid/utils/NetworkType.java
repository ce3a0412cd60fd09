/*
 * Buckets a NetworkInfo's legacy connection type into three values. Every other type, and no
 * network at all, becomes UNKNOWN.
 */
package air.com.A4gamers.glitchandroid.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is connected through, as the JS API reports it.
 */
public enum NetworkType {
	WIFI,
	MOBILE,
	UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo networkInfo) {
		// Null is what getActiveNetworkInfo returns while no network is active.
		if (networkInfo == null) {
			return UNKNOWN;
		}
		switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			default:
				return UNKNOWN;
		}
	}
}
