/*
 * Click handler for a path entry. It resolves the stored path to a CloudResource through
 * UriResolver and opens it in the FileActivity, ignoring a path that resolves to null.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.activity.FileActivity;

public class PathClickListener implements View.OnClickListener {
   final FileActivity activity;
   final String path;

   public PathClickListener(FileActivity activity, String path) {
      this.activity = activity;
      this.path = path;
   }

   @Override
   public void onClick(View view) {
      CloudResource request = UriResolver.resolve(this.activity, this.path);
      if(request != null) {
         FileActivity.openEntry(this.activity, request, true);
      }

   }
}
