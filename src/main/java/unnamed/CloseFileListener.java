package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

/**
 * Dialog action that drops the file's source without saving.
 */
public class CloseFileListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final DocumentHandle file;

    public CloseFileListener(EditorStack stack, DocumentHandle file) {
        this.stack = stack;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Detaching the source lets the file close without writing it.
        file.setSource((CloudResource) null);
    }
}
