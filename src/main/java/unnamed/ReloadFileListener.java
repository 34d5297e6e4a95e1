package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

/**
 * "Yes" of the out-of-date prompt: reloads the file from its source in place, then refreshes the
 * file's recorded time.
 */
public class ReloadFileListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final DocumentHandle file;

    public ReloadFileListener(EditorStack stack, DocumentHandle file) {
        this.stack = stack;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // false reloads into the active tab in place, before the recorded time is refreshed.
        EditorStack.openFileWithState(stack, file, false);
        // Runs only after openFileWithState returns; if that call throws, the recorded time is
        // left as it was.
        file.setSource(null);
    }
}
