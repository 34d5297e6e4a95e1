/*
 * Builds and handles the navigation drawer. setupDrawer shows the remove-ad item only for the free
 * version and fills the storage section; populateStorageMenu can be called again to rebuild that
 * section. Storage items carry an Intent that is never started directly: onNavigationItemSelected
 * reads its action back and either passes the "open" path to a PathOpenListener activity or starts
 * the storage screen for a result. applyNavigationBackground reaches into the support library's
 * private fields to set the menu list background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.internal.NavigationMenuPresenter;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draravel.edit.activity.HelpActivity;

import java.lang.reflect.Field;
import java.util.List;

public class NavigationHelper {

    public void setupDrawer(Context context, NavigationView view, AccountStore accountStore, boolean showRecent) {
        // add an empty zero-size view to the navigation view
        View footer = new View(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        view.addHeaderView(footer);

        MenuItem remove = view.getMenu().findItem(ViewIds.menu_remove_ad);
        if (remove != null) {
            remove.setVisible(FileUtils.isFreeVersion(context));
        }

        populateStorageMenu(context, view, accountStore, showRecent);
    }

    public void populateStorageMenu(Context context, NavigationView view, AccountStore accountStore, boolean showRecent) {
        Menu menu = view.getMenu();

        // remove old menu items from the storage section
        MenuItem storage = menu.findItem(ViewIds.menu_storage);
        // If there is a storage item, the entries go into its cleared submenu. Otherwise the
        // storage group is removed from the top-level menu, so repeated calls do not duplicate
        // items.
        if (storage != null) {
            menu = storage.getSubMenu();
            menu.clear();
        } else {
            menu.removeGroup(ViewIds.group_storage);
        }

        // Every item uses order 0, so they appear in insertion order: internal storage, the SD
        // card if present, one item per cloud account, recent when requested, and then the manager
        // entry.
        MenuItem item = menu.add(ViewIds.group_storage, 0, 0, StringRes.internal_storage);
        item.setIcon(DrawableRes.ic_phone_24dp);
        item.setIntent(createOpenIntent(Environment.getExternalStorageDirectory()
                .getPath()));

        // A null path leaves the SD card item out.
        String path = FileUtils.getExternalPath(context);
        if (path != null) {
            item = menu.add(ViewIds.group_storage, 0, 0, StringRes.sd_card);
            item.setIcon(DrawableRes.ic_sd_24dp);
            item.setIntent(createOpenIntent(path));
        }

        for (CloudAccount account : (List<CloudAccount>) accountStore.getAll()) {

            item = menu.add(ViewIds.group_storage, 0, 0, account.accountName);
            item.setIcon(account.getIconResId());
            // Each account opens at its root URL, so cloud locations go through the same "open"
            // handling as local folders.
            item.setIntent(createOpenIntent(account.getRootUrl()));
        }

        if (showRecent) {
            // This item has the menu_recent id and no intent, so onNavigationItemSelected returns
            // early for it.
            item = menu.add(ViewIds.group_storage, ViewIds.menu_recent, 0, StringRes.recent);
            item.setIcon(DrawableRes.ic_history_24dp);
        }
        item = menu.add(ViewIds.group_storage, 0, 0, StringRes.storage_manager);
        item.setIcon(DrawableRes.ic_cloud_24dp);
        // The "manager" action only marks the item; onNavigationItemSelected turns it into an
        // explicit start of StorageActivity.
        Intent intent = new Intent("manager");
        item.setIntent(intent);
    }

    public void applyNavigationBackground(NavigationView view) {
        // set the background of the internal menu view via reflection
        try {
            // The field names "d" and "a" are matched literally. If a lookup fails, it throws, the
            // error is only logged, and the background stays as it was.
            Field field = NavigationView.class.getDeclaredField("d");
            field.setAccessible(true);
            Object obj = field.get(view);
            field = NavigationMenuPresenter.class.getDeclaredField("a");
            field.setAccessible(true);
            Object menu = field.get(obj);
            int resId = ThemeUtils.resolveAttrResourceId(view.getContext(), AttrRes.topShadow);
            ((NavigationMenuView) menu).setBackgroundResource(resId);
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    public void onNavigationItemSelected(Activity activity, MenuItem item) {
        // Remove-ad and help are matched by id; any other item is routed by the action of its
        // stored intent.
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_remove_ad) {
            FileUtils.openMarket(activity, "com.notepad.pro1");
        } else if (itemId == ViewIds.menu_help) {
            Intent intent = new Intent();
            intent.setClass(activity, HelpActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = item.getIntent();
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("open".equals(action)) {
                String path = intent.getStringExtra("path");
                if (path != null) {
                    // The path is dropped if the activity does not implement PathOpenListener.
                    if (activity instanceof PathOpenListener) {
                        ((PathOpenListener) activity).accept(path);
                    }
                }
            } else if ("manager".equals(action)) {
                Intent manager = new Intent().setClassName(activity, "com.draravel.edit.activity.StorageActivity");
                // Request code 5 identifies this launch when its result comes back to the
                // activity.
                activity.startActivityForResult(manager, 5);
            }
        }
    }

    private Intent createOpenIntent(String path) {
        return new Intent("open").putExtra("path", path);
    }

}
