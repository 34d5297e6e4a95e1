/*
 * When a preference changes to false, clears the saved lastSession value; every change is accepted
 * because true is returned.
 */
package unnamed;

import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class ResumeSessionListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    public ResumeSessionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        if (Boolean.FALSE.equals(value)) {
            // Putting null for a string key removes it from SharedPreferences.
            fragment.getPreferenceManager().getSharedPreferences().edit().putString("lastSession", null).apply();
        }

        return true;
    }
}
