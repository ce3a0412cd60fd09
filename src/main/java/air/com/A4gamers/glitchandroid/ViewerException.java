/*
 * Abstract base for viewer errors that carries an error code and a temporary flag. Every
 * constructor builds its message by appending the code to the caller's text.
 */
package air.com.A4gamers.glitchandroid;

public abstract class ViewerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The flag defaults to false, and only the constructors that take a temporary argument set it.
	 * Because the field is public, callers can also change it later.
	 */
	public boolean temporary = false;

	private final ViewerExceptionCode _errorCode;

	public ViewerException(ViewerExceptionCode errorCode, String message) {
		// The message is the caller's text followed by the code's toString in parentheses. For
		// example, "Load failed" with code X becomes "Load failed (Code X)".
		super(message + " (Code " + errorCode + ")");
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable cause) {
		super(message + " (Code " + errorCode + ")", cause);
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable cause, boolean temporary) {
		super(message + " (Code " + errorCode + ")", cause);
		_errorCode = errorCode;
		this.temporary = temporary;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, boolean temporary) {
		super(message + " (Code " + errorCode + ")");
		_errorCode = errorCode;
		this.temporary = temporary;
	}

	public ViewerExceptionCode getErrorCode() {
		return _errorCode;
	}

	/**
	 * This base version returns null, so callers must handle the case where no user-facing text is
	 * available.
	 */
	public String getUserFacingErrorMessage() {
		return null;
	}
}
