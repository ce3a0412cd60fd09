/*
 * Static logging front end: each method builds the message and writes it to android.util.Log at
 * its level, under the tag of the given category.
 */
package air.com.A4gamers.glitchandroid.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Formats with String.format (only when arguments are given) and writes to android.util.Log under
 * the category's tag.
 */
public final class DpsLog {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private DpsLog() {
	}

	public static void v(DpsLogCategory category, String format, Object... args) {
		Log.v(category.getTag(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args) {
		Log.d(category.getTag(), format(format, args));
	}

	public static void i(DpsLogCategory category, String format, Object... args) {
		Log.i(category.getTag(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args) {
		Log.w(category.getTag(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
		Log.w(category.getTag(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, String format, Object... args) {
		Log.e(category.getTag(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable) {
		// String.valueOf turns a null exception message into the text "null" before it reaches
		// Log.
		Log.e(category.getTag(), String.valueOf(throwable.getMessage()), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args) {
		Log.e(category.getTag(), format(format, args), throwable);
	}

	private static String format(String format, Object... args) {
		// With no arguments the format is not parsed, so a literal % in a plain message does not
		// throw; Locale.US keeps a number such as 1.5 written with a dot on every device.
		return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
	}
}
