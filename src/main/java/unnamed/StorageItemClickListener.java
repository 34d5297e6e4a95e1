/*
 * Ends the storage picker when a row is tapped: the row's path is returned in the "path" extra
 * with RESULT_OK, and the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draravel.edit.activity.StorageActivity;

public class StorageItemClickListener implements View.OnClickListener {

    private final StorageItem item;
    final StorageActivity activity;

    public StorageItemClickListener(StorageActivity activity, StorageItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        // StorageItemInfo rows give their fixed path; account rows give their root URL.
        result.putExtra("path", item.getPath());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
