package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

import com.draravel.edit.activity.MainActivity;

/**
 * An action of the action bar menus, with its name, icon and message resources. Chosen from a menu,
 * it runs onClick when it is enabled.
 */
public abstract class MenuAction extends ActionProvider implements MenuItem.OnMenuItemClickListener {

    final MainActivity activity;
    final int nameRes;
    final int iconRes;
    final int messageRes;

    public MenuAction(MainActivity activity, int nameRes, int iconRes, int messageRes) {
        super(activity);
        this.activity = activity;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.messageRes = messageRes;
    }

    public int getIconResId() {
        return iconRes;
    }

    /**
     * Always true in this class.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract void onClick(View view);

    @Override
    public View onCreateActionView() {
        // No own view: the bar shows the item's icon and title.
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // onClick may receive null, since onCreateActionView gives no view.
        onClick(item.getActionView());
        // true consumes the click, so no other handler runs.
        return true;
    }
}
