/*
 * Builds an indeterminate progress dialog with the sign-in message, without showing it; the caller
 * shows and dismisses it.
 */
package air.com.A4gamers.glitchandroid.auth;

import air.com.A4gamers.glitchandroid.R;

import android.app.ProgressDialog;
import android.content.Context;

import javax.inject.Inject;

/**
 * Makes the progress dialog shown while a sign-in runs.
 */
public class AuthProgressDialogFactory {
	@Inject
	public AuthProgressDialogFactory() {
	}

	public ProgressDialog create(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.auth_progress));
		dialog.setIndeterminate(true);
		// Not cancelable, so the user cannot close it while the sign-in runs; only the caller's
		// dismiss removes it.
		dialog.setCancelable(false);
		return dialog;
	}
}
