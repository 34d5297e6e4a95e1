/*
 * Saves a toggled full-screen setting under "fullScreen". The theme manager then reapplies the
 * look to each registered activity, so windows on screen add or clear the full-screen flag at
 * once. Returning true lets the preference keep the new value.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.draravel.edit.fragment.SettingsFragment;

public class FullScreenChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    public FullScreenChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Stored before the open activities' windows take it.
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putBoolean("fullScreen", (Boolean) value).apply();
        ThemeManager.getInstance(fragment.getActivity()).applyTheme();
        return true;
    }
}
