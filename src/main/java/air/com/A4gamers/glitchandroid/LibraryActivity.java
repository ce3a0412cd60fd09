/*
 * Activity that hosts the library screen as a single fragment, choosing between the HTML and
 * native versions from asset availability. It injects its services in its constructor, so they are
 * ready when onCreate runs. onCreate keeps the activity only when it is the task root or was not
 * started with FLAG_ACTIVITY_NEW_TASK, and then it installs the fragment under a fixed tag.
 * showAuthentication shows at most one authentication dialog at a time.
 */
package air.com.A4gamers.glitchandroid;

import air.com.A4gamers.glitchandroid.auth.AuthProgressDialogFactory;
import air.com.A4gamers.glitchandroid.auth.AuthenticationFragment;
import air.com.A4gamers.glitchandroid.auth.AuthenticationHandlerFactory;
import air.com.A4gamers.glitchandroid.configuration.SettingsService;
import air.com.A4gamers.glitchandroid.debug.log.DpsLog;
import air.com.A4gamers.glitchandroid.debug.log.DpsLogCategory;
import air.com.A4gamers.glitchandroid.library.model.LibraryModel;
import air.com.A4gamers.glitchandroid.purchasing.PurchasingActivity;
import air.com.A4gamers.glitchandroid.utils.AssetUtils;
import air.com.A4gamers.glitchandroid.utils.DeviceUtils;
import air.com.A4gamers.glitchandroid.utils.ExternalIntentHandler;
import air.com.A4gamers.glitchandroid.utils.NetworkUtils;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

/**
 * Hosts the library fragment (HTML or native).
 *
 */
public class LibraryActivity extends PurchasingActivity {

	/**
	 * Construct the activity class with the object graph from DI
	 */
	public LibraryActivity() {
		super();
		// Injection happens in the constructor so that the fields are set before onCreate or any
		// lifecycle callback uses them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Inject DeviceUtils _deviceUtils;
	@Inject LibraryModel _libraryModel;
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject NetworkUtils _networkUtils;
	@Inject SettingsService _settingsService;
	@Inject AssetUtils _assetUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An instance that was started with FLAG_ACTIVITY_NEW_TASK but landed inside an existing
		// task, and so is not its root, is finished. A non-root launch without that flag is kept.
		if (this.isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != Intent.FLAG_ACTIVITY_NEW_TASK) {
			_deviceUtils.setOrientationFromManifestLock(this);
			super.setContentView(R.layout.library_activity);

			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			// After a configuration change, the existing fragment is found by its tag and reused.
			// This keeps the retained HtmlLibraryFragment instead of building a second one.
			Fragment newFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
			if(newFragment == null) {
				// The HTML library is chosen only when AssetUtils reports its assets as available,
				// and otherwise the native fragment is used.
				if(isHTMLLibraryEnabled()) {
					newFragment = new HtmlLibraryFragment();
				} else {
					newFragment = new NativeLibraryFragment();
				}
			}
			// replace removes any other fragment in the container, so the library fragment is the
			// only one shown there.
			fragmentTransaction.replace(R.id.libraryFragmentContainer, newFragment, "libraryFragmentTag");
			fragmentTransaction.commit();
		} else {
			DpsLog.w(DpsLogCategory.ACTIVITY, "LibraryActivity should only launch as the root activity. Finishing.");
			finish();
		}
	}

	/**
	 * Show the authentication dialog
	 */
	public void showAuthentication() {

		// Dialog already displayed?
		Fragment authDialog = getFragmentManager().findFragmentByTag("authDialog");
		// The tag lookup prevents stacking a second dialog when the method is called again while
		// one is open.
		if (null == authDialog) {
			new AuthenticationFragment().show(getFragmentManager(), "authDialog");
			// The show transaction is applied at once, so an immediate second call finds the
			// "authDialog" tag and does nothing.
			getFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Native alerts are suppressed exactly when the HTML library is in use.
	 */
	public boolean shouldDisableNativeAlert() {
		return isHTMLLibraryEnabled();
	}

	private boolean isHTMLLibraryEnabled() {
		return _assetUtils.isHtmlLibraryAvailable();
	}
}
