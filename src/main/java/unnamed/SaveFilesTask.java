/*
 * Saves a set of editor tabs in the background for SaveAllClickListener and shows a non-cancelable
 * wheel dialog meanwhile. A tab whose file has a source is written directly and reported through
 * progress, so the UI thread marks it saved. For a tab without a source the worker posts a
 * SaveAsExitTask and blocks on lock until that task sets state and error. The first error or
 * cancellation ends the loop. onSaveDone then dismisses the dialog, shows the error if there is
 * one and tells the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TextEditor;

class SaveFilesTask extends AsyncTask {


    final SaveAllClickListener parent;

    final Object lock = new Object();

    SaveStatus state = SaveStatus.CANCELED;
    Throwable error = null;

    /**
     * A unique marker thrown on cancel, so onSaveDone can tell it from a real error and skip both
     * the error dialog and the callback.
     */
    private Throwable cancelSentinel = new Throwable();

    SaveFilesTask(SaveAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveFiles((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object params) {
        onSaveDone((Throwable) params);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateEditor((Integer[]) values);
    }

    @Override
    protected void onPreExecute() {
        parent.progressDialog = new WheelDialog(parent.stack.getContext(), false);
        parent.progressDialog.show();
    }

    protected void onSaveDone(Throwable error) {
        // dismiss
        FileUtils.dismissDialog(parent.progressDialog);

        if (error == cancelSentinel) {
            return;
        }

        if (error != null) {
            FileUtils.showError(parent.stack.getContext(), StringRes.error_saving, error, true);
        }

        if (parent.callback != null) {
            parent.callback.accept(error == null);
        }

    }

    protected Throwable saveFiles(Integer... indexArray) {

        try {
            for (Integer i : indexArray) {
                DocumentHandle file = EditorStack.fileAt(parent.stack, i);
                TextEditor editor = parent.stack.getEditorAt(i);

                // Tabs that lack a file, an editor or text are skipped without any report.
                if (file == null || editor == null || editor.getText() == null) {
                    continue;
                }

                if (file.hasSource()) {
                    SpanText text = editor.getText();

                    FileIo.writeFile(parent.stack.getContext(), file, text, file.getEncoding());

                    file.setSource(null);

                    publishProgress(new Integer[]{i});
                } else
                {
                    // Reset before each wait, so a helper that notifies without setting state
                    // counts as a cancel.
                    state = SaveStatus.CANCELED;
                    error = null;

                    // pause the save thread until the UI thread is done
                    synchronized (lock) {
                        // Posted while holding the lock, so SaveAsExitTask's notify can't come
                        // before the wait. It must set state and notify on lock, or this thread
                        // waits forever.
                        parent.stack.post(new SaveAsExitTask(this, i, editor,
                                file));
                        lock.wait();
                    }

                    // ERROR rethrows the helper's error and CANCELED throws the sentinel; both
                    // jump to the catch, so the remaining tabs are not saved.
                    switch (state) {
                        case ERROR:
                            throw error;
                        case CANCELED:
                            throw cancelSentinel;
                        default:
                            break;
                    }
                }
            }

            return null;
        }
        catch (Throwable t) {
            // Every throw, the sentinel included, is returned as the task result rather than
            // propagated, and goes to onSaveDone.
            return t;
        }
    }

    protected void updateEditor(Integer... params) {
        Integer i = params[0];

        TextEditor editor = parent.stack.getEditorAt(i);
        if (editor != null) {
            editor.getCommandStack().markSaved();
        }
    }
}
