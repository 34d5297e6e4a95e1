/*
 * Hides or shows the FileActivity's bar as the file list scrolls, but only while the
 * hide-on-scroll option is on, using a scroll offset kept in the activity.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.draravel.edit.activity.FileActivity;

public class FileScrollListener extends RecyclerView.OnScrollListener {
   final FileActivity activity;

   public FileScrollListener(FileActivity activity) {
      this.activity = activity;
   }

   // accumulates scrolling in one direction and toggles the bar once it passes 25 pixels
   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if(this.activity.isHideOnScrollEnabled()) {
         // Only scrolling toward the pending change is counted: down while the bar shows, up while
         // it is hidden. Starting from 0, dy values of 10, 10 and 10 reach 30, which is over 25
         // and hides the bar.
         if(FileActivity.isBarVisible(this.activity) && dy > 0 || !FileActivity.isBarVisible(this.activity) && dy < 0) {
            FileActivity.addScrollOffset(this.activity, dy);
         }

         if(FileActivity.isBarVisible(this.activity) && FileActivity.getScrollOffset(this.activity) > 25) {
            FileActivity.hideBar(this.activity);
         } else if(!FileActivity.isBarVisible(this.activity) && FileActivity.getScrollOffset(this.activity) < -25) {
            FileActivity.showBar(this.activity);
         }
      }

   }
}
