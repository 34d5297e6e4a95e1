/*
 * Scrolls the FileActivity's scroll view fully to its right end when run, as a Runnable that can
 * be posted to run later.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.activity.FileActivity;

public class ScrollToRightEndRunnable implements Runnable {
   final FileActivity activity;

   public ScrollToRightEndRunnable(FileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      FileActivity.getScrollView(this.activity).fullScroll(View.FOCUS_RIGHT);
   }
}
