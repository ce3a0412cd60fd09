/*
 * Wraps ConnectivityManager for connectivity queries and turns the system's connectivity
 * broadcasts into a Signal. The receiver is registered once, in the constructor, on the injected
 * Context, and stays in place as long as this singleton. Each broadcast re-reads the active
 * network and dispatches that reading, so listeners get the state at delivery time, which may be
 * null.
 */
package air.com.A4gamers.glitchandroid.utils;

import air.com.A4gamers.glitchandroid.signal.Signal;
import air.com.A4gamers.glitchandroid.signal.SignalFactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's connectivity; its signal dispatches the active network's info on each
 * connectivity change.
 */
@Singleton
public class NetworkUtils {
	private final ConnectivityManager _connectivityManager;
	private final Signal<NetworkInfo> _networkChangedSignal;

	@Inject
	public NetworkUtils(Context context, SignalFactory signalFactory) {
		_connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		_networkChangedSignal = signalFactory.createSignal();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Dispatches a fresh reading rather than the broadcast's extras; null goes out
				// when no network is active.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * The active network's info, or null when there is none.
	 */
	public NetworkInfo getNetworkInfo() {
		return _connectivityManager.getActiveNetworkInfo();
	}

	public boolean isOnline() {
		NetworkInfo networkInfo = getNetworkInfo();
		// Both checks are needed: an active network can exist while it is still connecting.
		return networkInfo != null && networkInfo.isConnected();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal() {
		return _networkChangedSignal;
	}
}
