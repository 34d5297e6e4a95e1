package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.draravel.edit.activity.FileActivity;

/**
 * Closes the drawer, then handles the menu item after a short delay.
 */
public class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
   final FileActivity activity;

   public DrawerItemListener(FileActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onNavigationItemSelected(final MenuItem item) {
      // The item is wrapped before the drawer closes, and it runs later on the UI thread through
      // postDelayed.
      Runnable runnable = new MenuItemRunnable(this, item);
      FileActivity.getDrawerLayout(this.activity).closeDrawer(FileActivity.getNavigationView(this.activity));
      // Delayed 300 ms so the drawer is closed before the item runs.
      FileActivity.getDrawerLayout(this.activity).postDelayed(runnable, 300L);
      // Returning true shows the item as selected in the navigation view.
      return true;
   }
}
