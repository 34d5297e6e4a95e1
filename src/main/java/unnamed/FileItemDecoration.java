/*
 * Adds vertical space to the file list in a RecyclerView: only the first and last rows get extra
 * padding, taken from the filePadding dimension.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draravel.edit.activity.FileActivity;

public class FileItemDecoration extends RecyclerView.ItemDecoration {
   final FileActivity activity;

   public FileItemDecoration(FileActivity activity) {
      this.activity = activity;
   }

   // padding above the first item and below the last one
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Uses the layout position rather than the adapter position, so the offsets follow the rows
      // as they are laid out.
      int itemPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
      int itemCount = parent.getAdapter().getItemCount();
      if(itemPosition == 0) {
         outRect.top = this.activity.getResources().getDimensionPixelOffset(DimenResources.filePadding);
      } else {
         outRect.top = 0;
      }

      // Checked independently of the top case, so with a single item (position 0, count 1) that
      // row gets padding both above and below.
      if(itemPosition == itemCount - 1) {
         outRect.bottom = this.activity.getResources().getDimensionPixelOffset(DimenResources.filePadding);
      } else {
         outRect.bottom = 0;
      }

      outRect.left = 0;
      outRect.right = 0;
   }
}
