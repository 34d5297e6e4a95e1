package unnamed;

import com.draravel.edit.activity.FileActivity;

/**
 * Scrolls the activity's horizontal scroll view to its far right end.
 */
public class ScrollToBottomRunnable implements Runnable {
   final FileActivity activity;

   public ScrollToBottomRunnable(FileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // 66 == View.FOCUS_RIGHT
      FileActivity.getScrollView(this.activity).fullScroll(66);
   }
}
