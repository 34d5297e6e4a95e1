package unnamed;

import android.view.MenuItem;

import com.draravel.edit.activity.FileActivity;

/**
 * Runs a delayed menu item: exit finishes the activity, anything else goes to the navigation helper.
 */
class MenuItemRunnable implements Runnable {
   final DrawerItemListener listener;
   final MenuItem item;

   MenuItemRunnable(DrawerItemListener listener, MenuItem item) {
      this.listener = listener;
      this.item = item;
   }

   @Override
   public void run() {
      if(this.item.getItemId() == ViewIds.menu_exit) {
         this.listener.activity.finish();
      } else {
         FileActivity.getNavigationHelper(this.listener.activity).onNavigationItemSelected(this.listener.activity, this.item);
      }

   }
}
