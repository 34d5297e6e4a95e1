package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started themed activities, so that a theme change can reach the ones on screen.
 */
public class ThemeManager {

    private static ThemeManager instance;

    private final List<ThemedActivity> activities = new ArrayList<>();

    private Context application;

    /**
     * One manager per application, so no activity of an earlier application object is kept.
     */
    public static synchronized ThemeManager getInstance(Context context) {
        // The application contexts are compared by reference. A different application context
        // replaces the manager, and with it the list of registered activities.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ThemeManager();
            instance.application = context.getApplicationContext();
        }
        return instance;
    }

    public void register(ThemedActivity activity) {
        // Registering twice keeps one entry, but the theme is applied again each time.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        // Applies the theme to every registered activity, so an activity that starts with a stale
        // theme is recreated straight away.
        applyTheme();
    }

    public void unregister(ThemedActivity activity) {
        // Removing an activity that was never registered changes nothing.
        activities.remove(activity);
    }

    /**
     * Brings the registered activities to the saved look: one whose theme is not the saved theme
     * is recreated, the others take the full-screen setting on their window.
     */
    public void applyTheme() {
        // A copy is iterated, so a register or unregister call made during the loop cannot change
        // the list under the iterator.
        for (ThemedActivity activity : new ArrayList<>(activities)) {
            if (!ThemeUtils.getThemeName(activity).equals(ThemeUtils.getSavedTheme(activity))) {
                activity.recreate();
            } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("fullScreen", false)) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
