// Stand-in for the support library's android.support.v4.view.MenuItemCompat, on the platform
// MenuItem (the action provider is a platform android.view.ActionProvider).
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;

public class MenuItemCompat {

    public static void setShowAsAction(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    public static void setActionProvider(MenuItem item, ActionProvider provider) {
        item.setActionProvider(provider);
    }
}
