/*
 * Builds the overflow submenu of the editor's action bar. The constructor puts the encoding,
 * syntax and preview actions into the inherited actions list. Each time the submenu is prepared,
 * the inherited entries are added first, then a checkable read-only item, then a settings item.
 */
package unnamed;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.draravel.edit.activity.MainActivity;

/**
 * The More menu: encoding, syntax, preview, read only and settings.
 */
public class MoreMenuAction extends EditorMenu {

    /**
     * Kept apart from actions so that onPrepareSubMenu can append it after the read-only item, as
     * the last entry.
     */
    private final MenuAction settings;

    public MoreMenuAction(MainActivity activity) {
        super(activity, StringRes.more, DrawableRes.abc_ic_menu_moreoverflow_mtrl_alpha, 0);

        actions.add(new EncodingDialog(this, activity, StringRes.encoding, 0, 0));
        actions.add(new SyntaxDialog(this, activity, StringRes.syntax, 0, 0));
        actions.add(new HtmlPreviewAction(this, activity, StringRes.preview, 0, 0));
        settings = new MenuAction(activity, StringRes.settings, 0, 0) {
            @Override
            public void onClick(View view) {
                // Starts the settings screen by its class name within this app.
                activity.startActivity(new Intent().setClassName(activity, "com.draravel.edit.activity.SettingsActivity"));
            }
        };
    }

    @Override
    public void onPrepareSubMenu(SubMenu menu) {
        super.onPrepareSubMenu(menu);
        MenuItem readOnly = menu.add(0, StringRes.read_only, 0, StringRes.read_only);
        readOnly.setCheckable(true);
        // On each preparation, the check mark mirrors the stored "readOnly" flag, which is false
        // when unset.
        readOnly.setChecked(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("readOnly", false));
        readOnly.setOnMenuItemClickListener(new ReadOnlyMenuListener(this));
        // The name resource serves as both the item id and its title.
        menu.add(0, settings.nameRes, 0, settings.nameRes).setOnMenuItemClickListener(settings);
    }
}
