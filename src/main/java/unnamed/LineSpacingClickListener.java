/*
 * Opens a slider dialog for line spacing when its settings entry is clicked. On a pick, it saves
 * the value under "lineSpacing" in the default shared preferences and rewrites the summary of the
 * preference passed in at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.draravel.edit.fragment.SettingsFragment;

import java.text.MessageFormat;

public class LineSpacingClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    public LineSpacingClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // The slider runs from 0 to 10 and starts at the stored spacing, or at 2 when none is
        // stored.
        new SeekBarDialog(fragment.getActivity(), StringRes.line_spacing, 0, 10, sp.getInt("lineSpacing", 2), 2) {
            @Override
            protected void onValueSelected(int value) {
                sp.edit().putInt("lineSpacing", value).apply();
                // The spacing goes into the format's first placeholder with an "sp" suffix, so a
                // pick of 4 shows as "4sp".
                preference.setSummary(MessageFormat.format(fragment.getString(StringRes.line_spacing_desc), value + "sp"));
            }
        }.show();
        return true;
    }
}
