package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started themed activities, so that a theme change can reach the ones on screen.
 */
public class ThemeManager {

    private static ThemeManager instance;

    private final List<ThemedActivity> activities = new ArrayList<>();

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void register(ThemedActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(ThemedActivity activity) {
        activities.remove(activity);
    }
}
