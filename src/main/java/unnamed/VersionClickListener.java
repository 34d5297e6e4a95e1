package unnamed;

import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class VersionClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    public VersionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The store page of this app, where a newer version shows.
        FileUtils.openMarket(fragment.getActivity(), fragment.getActivity().getPackageName());
        // Returning true marks the click as handled, so the preference does nothing more with it.
        return true;
    }
}
