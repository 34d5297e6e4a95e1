/*
 * Loads the FileActivity's current directory in the background and hands the sorted list back to
 * it. onPreExecute hides the empty view, shows the progress view and shows the current directory.
 * loadFiles runs off the UI thread, filtering and sorting the listing. showResult then reports any
 * error and still passes the collected list to showFiles.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.draravel.edit.activity.FileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileLoadTask extends AsyncTask {
   final FileActivity activity;

   public FileLoadTask(FileActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] objects) {
      return this.loadFiles((Void[])objects);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.showResult((Pair)result);
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      FileActivity.getEmptyView(this.activity).setVisibility(View.INVISIBLE);
      FileActivity.getProgressView(this.activity).setVisibility(View.VISIBLE);
      if(this.activity.currentDir != null) {
         FileActivity.showDirectory(this.activity, this.activity.currentDir);
      }

   }

   protected Pair loadFiles(Void... target) {
      ArrayList resources = new ArrayList();
      Pair result = null;

      try {
         List files = this.activity.currentDir.listFiles();
         if(files != null) {
            Iterator iterator = files.iterator();

            while(iterator.hasNext()) {
               CloudResource resource = (CloudResource)iterator.next();
               // Folders are always kept; files are kept when the text-only filter is off or
               // FileUtils recognises them as text files.
               if(resource.isFolder() || !FileActivity.isTextFilesOnly(this.activity) || FileUtils.isTextFile(resource)) {
                  resources.add(resource);
               }
            }
         }

         Collections.sort(resources, new CloudResourceComparator(this));
         result = new Pair(resources, null);
      } catch (Throwable e) {
         result = new Pair(resources, e);
      }

      return result;
   }

   protected void showResult(Pair result) {
      if(result != null) {
         // The error is shown first and then the list, so a failed load still refreshes the list
         // with any partial result.
         if(result.second != null) {
            FileUtils.showError(this.activity, StringRes.operation_failed, (Throwable)result.second, true);
         }

         this.activity.showFiles((List)result.first);
      }

   }
}
