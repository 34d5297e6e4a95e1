/*
 * Saves the editor's text to a local file named by the save-as dialog's name field, inside its
 * current folder, as a ProgressTask. saveFile returns either the written File or the Throwable it
 * caught, and onResult tells them apart by type. On success the active document's source is
 * repointed to the new local file before the dialog's success callback runs; otherwise the error
 * callback runs.
 */
package unnamed;

import android.content.Context;

import com.draravel.edit.dialog.SaveAsDialog;

import java.io.File;

public class LocalSaveAsTask extends ProgressTask {

    final SaveAsDialog dialog;

    public LocalSaveAsTask(SaveAsDialog dialog, Context context, boolean cancelable) {
        super(context, cancelable);
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveFile((Void[]) params);
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof Throwable) {
            dialog.onSaveError(getContext(), (Throwable) result);
        } else if (result instanceof File) {
            File file = (File) result;
            SaveAsDialog.getActiveFile(dialog).setSource(new LocalFileEntry(file));
            dialog.onSaveSuccess(getContext(), file);
        }
    }

    protected Object saveFile(Void... params) {
        try {
            File file = new File(SaveAsDialog.getCurrentFolder(dialog).getUri(), SaveAsDialog.getNameEdit(dialog).getText().toString());
            DocumentHandle document = new DocumentHandle(getContext(), new LocalFileEntry(file));
            // The new file gets the byte order mark of the document, as FileIo.saveAs writes it.
            document.setBom(SaveAsDialog.getActiveFile(dialog).getBom());
            // The encoding comes from the active document, so the new file keeps the document's
            // character set.
            FileIo.writeFile(getContext(), document,
                    SaveAsDialog.getEditorText(dialog), SaveAsDialog.getActiveFile(dialog).getEncoding());
            return file;
        } catch (Throwable e) {
            return e;
        }
    }
}
