/*
 * Settings entry that opens the app market page for a fixed package id through
 * FileUtils.openMarket and reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class RemoveAdClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    public RemoveAdClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FileUtils.openMarket(fragment.getActivity(), "com.notepad.pro1");
        return true;
    }
}
