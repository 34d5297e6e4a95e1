/*
 * Saves a newly chosen theme name under "theme" and asks the theme manager to reapply it. The
 * manager recreates each registered activity whose current theme differs from the saved one.
 * Returning true lets the preference keep the value.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.draravel.edit.fragment.SettingsFragment;

public class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    public ThemeChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Stored before the open activities are brought to the new theme.
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putString("theme", (String) value).apply();
        ThemeManager.getInstance(fragment.getActivity()).applyTheme();
        return true;
    }
}
