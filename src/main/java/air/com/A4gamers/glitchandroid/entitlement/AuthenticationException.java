/*
 * Exception for refused credentials: it carries the INVALID_CREDENTIALS code and a message for
 * logs, while the text shown to the user comes from a string resource and never from that message.
 */
package air.com.A4gamers.glitchandroid.entitlement;

import air.com.A4gamers.glitchandroid.MainApplication;
import air.com.A4gamers.glitchandroid.R;
import air.com.A4gamers.glitchandroid.ViewerException;
import air.com.A4gamers.glitchandroid.ViewerExceptionCode;

/**
 * A sign-in the entitlement service refused: the user name and password match no account.
 */
public class AuthenticationException extends ViewerException {
	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(ViewerExceptionCode.INVALID_CREDENTIALS, message);
	}

	@Override
	public String getUserFacingErrorMessage() {
		return MainApplication.getResourceString(R.string.auth_invalid_credentials);
	}
}
