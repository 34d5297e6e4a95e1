package unnamed;

import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.draravel.edit.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An action bar item that opens a menu of actions; each entry, named by its name resource, is
 * enabled as the action says when the menu opens.
 */
public abstract class EditorMenu extends MenuAction {

    final List<MenuAction> actions = new ArrayList<>();

    public EditorMenu(MainActivity activity, int nameRes, int iconRes, int messageRes) {
        super(activity, nameRes, iconRes, messageRes);
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu menu) {
        // The menu is cleared and rebuilt each time it opens, so the enabled states match the
        // current editor.
        menu.clear();
        for (MenuAction action : actions) {
            // The name resource serves as both item id and title, so two actions with the same
            // name share an id.
            MenuItem item = menu.add(0, action.nameRes, 0, action.nameRes);
            item.setEnabled(action.isEnabled());
            item.setOnMenuItemClickListener(action);
        }
    }

    /**
     * This item only opens its submenu.
     */
    @Override
    public void onClick(View view) {
    }
}
