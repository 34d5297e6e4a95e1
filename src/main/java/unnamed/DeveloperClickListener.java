/*
 * Opens the app store's search for the publisher's apps when the settings entry is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class DeveloperClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    public DeveloperClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // The store's list of the developer's apps.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode("Sample Labs"))));
        } catch (Exception e) {
            // Any failure to start the activity, such as no app for market links, shows a toast
            // with the exception's message instead of crashing.
            FileUtils.showError(fragment.getActivity(), StringRes.operation_failed, e, true);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
