/*
 * Settings entry that opens a share chooser with a plain-text invitation message; if starting it
 * throws, an operation-failed error is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.draravel.edit.fragment.SettingsFragment;

public class RecommendClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    public RecommendClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "QuickEdit Text Editor Invitation");
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "QuickEdit is the best text editor on Android. Install and have a try! "
                            + "https://invite.example/editor");
            // createChooser makes the system show its picker with the recommend title each time
            // instead of a default app.
            fragment.startActivity(Intent.createChooser(shareIntent,
                    fragment.getText(StringRes.recommend)));
        } catch (Exception e) {
            FileUtils.showError(fragment.getActivity(), StringRes.operation_failed, e, true);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
