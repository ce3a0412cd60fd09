/*
 * Runs the sign-in dialog. The sign-in button checks both fields, shows a progress dialog and
 * starts a background sign-in through a new AuthenticationHandler, with this fragment as its
 * callback. The handler answers on the UI thread, and the fragment then either closes or shows the
 * error below the fields. The progress dialog is kept in a field so either answer can close it.
 */
package air.com.A4gamers.glitchandroid.auth;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.entitlement.AuthenticationException;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * The sign-in dialog: user name, password, sign in and cancel. It closes once signed in and shows
 * why a sign-in was refused.
 */
public class AuthenticationFragment extends DialogFragment implements AuthenticationHandler.Callback {
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;

	private EditText _userName;
	private EditText _password;
	private TextView _message;
	private ProgressDialog _progressDialog;

	public AuthenticationFragment() {
		// Injected in the constructor so the factories are set before any view exists; the class
		// is among ApplicationModule's injects.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() returns a dialog only when the fragment is shown as one, which this line
		// relies on.
		getDialog().setTitle(R.string.auth_title);
		View view = inflater.inflate(R.layout.authentication_fragment, container, false);
		_userName = view.findViewById(R.id.auth_user_name);
		_password = view.findViewById(R.id.auth_password);
		_message = view.findViewById(R.id.auth_message);
		view.findViewById(R.id.auth_sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
		view.findViewById(R.id.auth_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}

	private void signIn() {
		String userName = _userName.getText().toString();
		String password = _password.getText().toString();
		// The fields are not trimmed, so an entry of spaces passes this check and goes to the
		// service. An empty field only shows the message and starts nothing.
		if (userName.isEmpty() || password.isEmpty()) {
			showMessage(getString(R.string.auth_empty_field));
			return;
		}
		_message.setVisibility(View.GONE);
		// The non-cancelable progress dialog sits over this one until an answer arrives.
		_progressDialog = _authProgressDialogFactory.create(getActivity());
		_progressDialog.show();
		// Each click makes a new handler, which holds this fragment as its callback until its
		// background task ends.
		_authenticationHandlerFactory.create(this).signIn(userName, password);
	}

	@Override
	public void onSignedIn() {
		// Both callbacks arrive on the UI thread, so they can change the views directly.
		_progressDialog.dismiss();
		// The answer may come after the activity saved its state (the app went to the background).
		dismissAllowingStateLoss();
	}

	@Override
	public void onSignInFailed(AuthenticationException e) {
		_progressDialog.dismiss();
		// The fields keep their text, so the user can correct them and sign in again.
		showMessage(e.getUserFacingErrorMessage());
	}

	private void showMessage(String message) {
		_message.setText(message);
		_message.setVisibility(View.VISIBLE);
	}
}
