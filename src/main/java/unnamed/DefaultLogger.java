/*
 * Logger that writes to android.util.Log and drops messages below a minimum priority, which is
 * INFO unless another level is passed to the constructor. The overloads without a throwable pass
 * null.
 */
package unnamed;

import android.util.Log;

public class DefaultLogger implements io.fabric.sdk.android.Logger {
	public DefaultLogger(int level) {
		this.level = level;
	}

	public DefaultLogger() {
		level = Log.INFO;
	}

	private int level;

	@Override
	public boolean isLoggable(String tag, int level) {
		// Android priorities rise from VERBOSE (2) to ERROR (6). With level INFO (4), debug and
		// verbose are dropped while info, warn and error pass. The tag plays no part.
		return this.level <= level;
	}

	@Override
	public void debug(String tag, String message, Throwable throwable) {
		if(isLoggable(tag, Log.DEBUG)) {
			android.util.Log.d(tag, message, throwable);
		}
	}

	public void verbose(String tag, String message, Throwable throwable) {
		if(isLoggable(tag, Log.VERBOSE)) {
			android.util.Log.v(tag, message, throwable);
		}
	}

	public void info(String tag, String message, Throwable throwable) {
		if(isLoggable(tag, Log.INFO)) {
			android.util.Log.i(tag, message, throwable);
		}
	}

	@Override
	public void warn(String tag, String message, Throwable throwable) {
		if(isLoggable(tag, Log.WARN)) {
			android.util.Log.w(tag, message, throwable);
		}
	}

	@Override
	public void error(String tag, String message, Throwable throwable) {
		if(isLoggable(tag, Log.ERROR)) {
			android.util.Log.e(tag, message, throwable);
		}
	}

	public void debug(String tag, String message) {
		debug(tag, message, null);
	}

	public void verbose(String tag, String message) {
		verbose(tag, message, null);
	}

	public void info(String tag, String message) {
		info(tag, message, null);
	}

	public void warn(String tag, String message) {
		warn(tag, message, null);
	}

	public void error(String tag, String message) {
		error(tag, message, null);
	}

	@Override
	public void println(int level, String tag, String message) {
		println(level, tag, message, false);
	}

	@Override
	public void println(int level, String tag, String message, boolean meaningful) {
		// Passing meaningful as true writes the message whatever its level; the three-argument
		// println passes false, so it is filtered.
		if(meaningful || isLoggable(tag, level)) {
			android.util.Log.println(level, tag, message);
		}
	}
}
