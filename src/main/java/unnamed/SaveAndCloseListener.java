package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

/**
 * Dialog action that opens the file's saved state and then detaches its source.
 */
public class SaveAndCloseListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final DocumentHandle file;

    public SaveAndCloseListener(EditorStack stack, DocumentHandle file) {
        this.stack = stack;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Must run before the source is cleared.
        EditorStack.openFileWithState(stack, file, false);
        file.setSource((CloudResource) null);
    }
}
