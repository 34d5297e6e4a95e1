/*
 * Dialog button handler that saves the listed editor tabs, given as Integer indexes, in a
 * background SaveFilesTask; that task keeps its progress dialog in the progressDialog field and
 * reports the outcome through the callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

import java.util.List;

public class SaveAllClickListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final SaveCallback callback;
    final List files;

    WheelDialog progressDialog;

    public SaveAllClickListener(EditorStack stack, SaveCallback callback, List files) {
        this.stack = stack;
        this.callback = callback;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.executeTask(new SaveFilesTask(this), files.toArray(new Integer[files.size()]));
    }
}
