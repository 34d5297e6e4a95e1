package unnamed;

import android.view.MenuItem;

import com.draravel.edit.activity.FileActivity;

/**
 * Applies the current path to the list, then handles the menu item after a short delay.
 */
public class FileMenuListener implements bq {
   final FileActivity activity;

   public FileMenuListener(FileActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean a(final MenuItem item) {
      Runnable runnable = new MenuItemRunnable(this, item);
      FileActivity.getListView(this.activity).setPath(FileActivity.getCurrentPath(this.activity));
      // Delayed 300 ms so the path update takes effect before the item runs.
      FileActivity.getListView(this.activity).postDelayed(runnable, 300L);
      return true;
   }
}
