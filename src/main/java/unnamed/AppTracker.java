package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts rate-prompt checks and days on which the app was launched; once both thresholds are reached, a dialog asks
 * the user for rating.
 */
public class AppTracker {

	/**
	 * Shows the dialog once hits reach 10 and launches reach 3. Otherwise it adds one hit. Hits
	 * stop growing once the dialog is due, so it appears on every later check until a button calls
	 * resetTracking.
	 */
	public static void checkRatePrompt(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
			boolean track = pref.getBoolean("track", true);
			if (track) {
				int hits = pref.getInt("hits", 0);
				int launches = pref.getInt("launches", 0);

				// display dialog after at least 10 hits and launches on at least 3 different days.
				if (hits >= 10 && launches >= 3) {
					String appName = FileUtils.getAppName(context);
					MessageDialog dialog = new MessageDialog(context, context.getString(StringRes.rate_app, appName), context.getString(StringRes.rate_message, appName));
					dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(StringRes.rate_now), new RateNowListener(context));
					dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(StringRes.no_thanks), new NoThanksListener(context));
					dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(StringRes.later), new LaterListener(context));
					dialog.show();

				} else {
					SharedPreferences.Editor edit = pref.edit();
					hits++;
					edit.putInt("hits", hits).apply();
				}
			}
		}
	}

	/**
	 * The window is a rolling 24 hours (86,400,000 ms), not a calendar day. A launch at 23:00 and
	 * one at 22:00 the next day count once.
	 */
	public static void recordLaunch(Context context) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
			boolean track = pref.getBoolean("track", true);
			if (track) {
				long lastTrack = pref.getLong("track_time", 0);
				int launches = pref.getInt("launches", 0);
				long now = System.currentTimeMillis();
				// count at most one launch per day.
				if (now - lastTrack > 24 * 60 * 60 * 1000) {
					pref.edit().putInt("launches", ++launches).putLong("track_time", now).apply();
				}
			}
		}
	}

	/**
	 * Zeroes hits and launches but keeps track_time. track=false stops all counting and prompting.
	 */
	static void resetTracking(Context context, boolean track) {
		context.getSharedPreferences("tracker", Context.MODE_PRIVATE).edit().putInt("launches", 0).putInt("hits", 0).putBoolean("track", track).apply();
	}

}
