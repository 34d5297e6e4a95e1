/*
 * Logs under one fixed tag. It applies MessageFormat formatting when arguments are given, times
 * steps with a stopwatch, and sends exceptions to Crashlytics unless debugEnabled is set.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.text.MessageFormat;

public class Logger {

	private static String tag = "com.example.edit";

	/**
	 * Start of the current timing span. markStart sets it and each logElapsed resets it, so
	 * consecutive calls time successive steps.
	 */
	private static long startTime = 0;

	/**
	 * If set true, exceptions passed to {@link #logException(Throwable)} are printed to the log instead of being
	 * reported to Crashlytics.
	 */
	public static boolean debugEnabled = false;

	public static void markStart() {
		startTime = System.currentTimeMillis();
	}

	public static void logElapsed(String msg) {
		long now = System.currentTimeMillis();
		long elapsed = now - startTime;
		boolean isMainThread = (Looper.myLooper() == Looper.getMainLooper());

		String prefix = isMainThread ? "-UI Thread- " : "-Non UI Thread- ";
		// Spans over one second print in seconds as a float, so 1500 ms prints "1.5 seconds"; 1000
		// ms or less prints in milliseconds.
		if (elapsed > 1000) {
			msg = prefix + msg + ": " + (elapsed / 1000F) + " seconds.";
		} else {
			msg = prefix + msg + ": " + elapsed + " milliseconds.";
		}

		// Main-thread timings are logged at warning level so they stand out from background ones.
		if (isMainThread) {
			Log.w(tag, msg);
		} else {
			Log.i(tag, msg);
		}

		startTime = System.currentTimeMillis();
	}

	public static void info(String message, Object... arg) {
		if (arg != null && arg.length > 0) {
			message = formatMessage(message, arg);
		}
		Log.i(tag, message);
	}

	public static void warn(String message, Object... arg) {
		if (arg != null && arg.length > 0) {
			message = formatMessage(message, arg);
		}
		Log.w(tag, message);
	}

	public static void logErrorText(String message, Object... arg) {
		logError(message, null, arg);
	}

	public static void logError(String message, Throwable t, Object... arg) {
		if (arg != null && arg.length > 0) {
			message = formatMessage(message, arg);
		}
		if (t != null) {
			Log.e(tag, message, t);
		} else {
			Log.e(tag, message);
		}
	}

	private static String formatMessage(String message, Object... arg) {
		try {
			message = MessageFormat.format(message, arg);
		} catch (Throwable e) {
			logException(e);
		}
		return message;
	}

	public static void logException(Throwable t) {
		if (debugEnabled) {
			Log.e(tag, "Exception: ", t);
		} else {
			Crashlytics.logException(t);
		}
	}
}
