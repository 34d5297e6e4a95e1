package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

/**
 * "No" of the out-of-date prompt: the edited text stays, and only the file's recorded time is
 * refreshed so that the prompt does not come back for this change.
 */
public class KeepEditsListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final DocumentHandle file;

    public KeepEditsListener(EditorStack stack, DocumentHandle file) {
        this.stack = stack;
        this.file = file;
    }

    /**
     * The dialog and the button pressed are ignored; only the file is acted on.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A null source keeps the source and refreshes the recorded time.
        file.setSource(null);
    }
}
