/*
 * Opens a mail chooser whose subject carries the app's name and version when the settings entry is
 * tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    public FeedbackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // A mail whose subject names the app and its version; the user picks the mail app.
            String version = fragment.getActivity().getPackageManager().getPackageInfo(
                    fragment.getActivity().getPackageName(), 0).versionName;
            // ACTION_SENDTO with a bare mailto: Uri limits the choice to apps that handle mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, FileUtils.getAppName(fragment.getActivity()) + " " + version);
            fragment.startActivity(Intent.createChooser(intent, fragment.getText(StringRes.send_feedback)));
        } catch (Exception e) {
            // Failures, such as a NameNotFoundException from getPackageInfo, show a toast with the
            // exception's message.
            FileUtils.showError(fragment.getActivity(), StringRes.operation_failed, e, true);
        }
        // true marks the click handled whether or not the mail app opened.
        return true;
    }
}
