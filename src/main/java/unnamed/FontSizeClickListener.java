/*
 * Opens a slider dialog for the editor font size when its settings entry is clicked. On a pick, it
 * saves the value under "fontSize" in the default shared preferences and rewrites the summary of
 * the preference passed in at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.draravel.edit.fragment.SettingsFragment;

import java.text.MessageFormat;

public class FontSizeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    public FontSizeClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // The slider runs from 8 to 32 and starts at the stored size, or at 16 when none is
        // stored.
        new SeekBarDialog(fragment.getActivity(), StringRes.font_size, 8, 32, sp.getInt("fontSize", 16), 16) {
            @Override
            protected void onValueSelected(int value) {
                sp.edit().putInt("fontSize", value).apply();
                // The size goes into the format's first placeholder with an "sp" suffix, so a pick
                // of 14 shows as "14sp".
                preference.setSummary(MessageFormat.format(fragment.getString(StringRes.font_size_desc), value + "sp"));
            }
        }.show();
        return true;
    }
}
