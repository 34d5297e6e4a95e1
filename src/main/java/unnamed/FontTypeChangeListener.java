package unnamed;

import android.preference.Preference;

import com.draravel.edit.dialog.FontDialog;
import com.draravel.edit.fragment.SettingsFragment;

public class FontTypeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    public FontTypeChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // An external font is stored by the font dialog, together with its path, once a font file
        // is chosen there; the choice itself stores nothing.
        if ("FONT_EXTERNAL".equals(value)) {
            new FontDialog().show(fragment.getActivity().getFragmentManager(), "font");
            // Returning false rejects the change, so the list keeps showing the previous font.
            return false;
        }
        // For any other font the preference stores the new value itself.
        return true;
    }
}
