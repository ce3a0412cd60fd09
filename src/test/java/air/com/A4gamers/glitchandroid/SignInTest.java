/*
 * Exercises the sign-in dialog that LibraryActivity shows under the "authDialog" tag, opened
 * either by showAuthentication or by the page's displaySignIn call to the authentication service.
 * signIn fills the two fields and clicks the button. A valid pair closes the dialog, fires one
 * isSignedIn change and pushes an authenticated update with user name and token to the page. An
 * empty field is refused at once, and a wrong password is refused once the request returns,
 * leaving the dialog open.
 */
package air.com.A4gamers.glitchandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.A4gamers.glitchandroid.auth.AuthenticationFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void showAuthenticationShowsTheDialogOnce() {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		activity.showAuthentication();
		// A second call while the dialog is up must not add another one.
		activity.showAuthentication();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void displaySignInOpensTheDialogAndTheRightPasswordSignsIn() throws Exception {
		HtmlLibraryHarness library = new HtmlLibraryHarness();
		LibraryActivity activity = library.activity;
		List<String> changes = new ArrayList<String>();
		// Records the property name of the first change of each dispatch, to show that signing in
		// changes only isSignedIn, and once.
		activity._libraryModel.getChangedSignal().add(change -> changes.add(change.get(0).getPropertyName()));

		library.call("authenticationService", "{\"method\":\"displaySignIn\"}");
		AuthenticationFragment dialog = signIn(activity, "reader", "glitch2024");
		// Sign-in finishes later, so the test polls until the dialog is removed instead of
		// asserting at once.
		HtmlLibraryHarness.waitFor(() -> !dialog.isAdded());

		assertFalse(dialog.isAdded());
		assertTrue(activity._libraryModel.isSignedIn());
		assertEquals(List.of("isSignedIn"), changes);
		JSONObject message = library.lastMessage();
		assertEquals("authenticationService", message.getString("path"));
		JSONObject update = message.getJSONObject("update");
		assertTrue(update.getBoolean("isUserAuthenticated"));
		assertEquals("reader", update.getString("userName"));
		assertFalse(update.getString("token").isEmpty());

		library.call("authenticationService", "{\"method\":\"displaySignIn\"}");
		// Once signed in, displaySignIn adds no dialog.
		assertNull("signed in: no dialog", activity.getFragmentManager().findFragmentByTag("authDialog"));
	}

	@Test
	public void anEmptyFieldOrAWrongPasswordIsRefusedWithAMessage() throws Exception {
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		activity.showAuthentication();
		AuthenticationFragment dialog = signIn(activity, "reader", "");
		TextView message = dialog.getView().findViewById(R.id.auth_message);
		assertEquals(activity.getString(R.string.auth_empty_field), message.getText().toString());
		// The only shown dialog is still the sign-in one: an empty field is refused before any
		// request, so no progress dialog appears.
		assertEquals("no request, no progress dialog", 1, ShadowDialog.getShownDialogs().size());

		String refused = activity.getString(R.string.auth_invalid_credentials);
		signIn(activity, "reader", "wrong");
		// The refusal of a wrong password arrives later, so the test waits for the message text to
		// change.
		HtmlLibraryHarness.waitFor(() -> refused.equals(message.getText().toString()));

		assertEquals(refused, message.getText().toString());
		assertTrue(dialog.isAdded());
		assertFalse(activity._libraryModel.isSignedIn());
	}

	/**
	 * The dialog must be showing with its view created, or the lookups fail; it is returned so
	 * callers can watch its state.
	 */
	private static AuthenticationFragment signIn(LibraryActivity activity, String userName, String password) {
		AuthenticationFragment dialog = (AuthenticationFragment) activity.getFragmentManager().findFragmentByTag("authDialog");
		View view = dialog.getView();
		((EditText) view.findViewById(R.id.auth_user_name)).setText(userName);
		((EditText) view.findViewById(R.id.auth_password)).setText(password);
		view.findViewById(R.id.auth_sign_in).performClick();
		return dialog;
	}
}
