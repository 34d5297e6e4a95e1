/*
 * Opens several documents in one background pass and adds each of them to the editor stack. For
 * each handle, openFiles first tries a kept text copy recorded on the handle and falls back to
 * reading the handle itself. It then highlights the text and collects an OpenResult. A file that
 * throws is logged and skipped, so the list can be shorter than the input. On the UI thread
 * onFilesOpened opens every result, marks those restored from a kept copy as unsaved and tells the
 * callback whether anything opened; cancelling reports false instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draravel.edit.view.EditorStack;
import com.draravel.edit.view.TextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenFilesTask extends ProgressTask {


    final EditorStack stack;
    final List files;
    final SaveCallback callback;


    public OpenFilesTask(EditorStack stack, Context context, String message,
                         boolean cancelable, List files, SaveCallback callback) {
        super(context, message, cancelable);
        this.stack = stack;
        this.files = files;
        this.callback = callback;
    }

    @Override
    protected void onResult(Object params) {
        onFilesOpened((List) params);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return openFiles((Void[]) params);
    }


    protected List openFiles(Void... params) {
        if (Logger.debugEnabled) {
            Logger.markStart();
        }


        List list = new ArrayList();

        for (Object obj : files) {
            DocumentHandle target = (DocumentHandle) obj;
            final String name = target.getName();
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(stack.getContext());
                // Preferences are read inside the loop, so each file uses the encoding setting as
                // it stands when its turn comes.
                String encoding = sp.getString("defaultEncoding", "autoDetect");

                String text = null;
                boolean fromKeptCopy = false;
                // load the kept copy first, if there is one
                if(target.getKeptTextPath() != null) {
                    File entryFile = new File(target.getKeptTextPath());
                    DocumentHandle doc = new DocumentHandle(stack.getContext(), new LocalFileEntry(entryFile));
                    try {
                        if ("autoDetect".equals(encoding)) {
                            text = FileIo.readText(doc, this, true);
                        } else {
                            // A fixed encoding is stored through setEncoding before reading
                            // without detection.
                            doc.setEncoding(encoding);
                            text = FileIo.readText(doc, this, false);
                        }
                        // The encoding and byte-order mark found on the copy are moved to the
                        // target handle, which SaveFilesTask later writes with.
                        target.setEncoding(doc.getEncoding());
                        target.setBom(doc.getBom());
                        // The copy is deleted only after a successful read; a failed read skips
                        // this and leaves the file in place.
                        entryFile.delete();
                        fromKeptCopy = true;
                    }
                    catch (Throwable e) {
                        // Clearing text after a failed copy read makes the code below read the
                        // target itself instead.
                        text = null;
                    }
                    // The kept path is cleared whether or not the copy could be read, so the copy
                    // is tried at most once.
                    target.setKeptTextPath(null);
                }

                if (text == null) {
                    if ("autoDetect".equals(encoding)) {
                        text = FileIo.readText(target, this, true);
                    } else {
                        target.setEncoding(encoding);
                        text = FileIo.readText(target, this, false);
                    }
                }

                if (text != null) {
                    SyntaxMode tokenizer = new SyntaxHighlighter(stack.getContext(), name, null);
                    List spans = tokenizer.highlight(text);
                    SpanText charText = new SpanText(text, spans);
                    charText.setHighlighter(tokenizer);

                    OpenResult result = new OpenResult(stack, target, charText);
                    // Text restored from a kept copy is flagged dirty so that onFilesOpened marks
                    // its editor unsaved.
                    result.dirty = fromKeptCopy;

                    list.add(result);
                }


            }
            catch (Throwable e) {
                Logger.logError("Error when opening file: " + name, e, new Object[0]);
            }
        }

        if (Logger.debugEnabled) {
            Logger.logElapsed("Open multiple files");
        }

        return list;
    }


    protected void onFilesOpened(List results) {
        for (Object resultObj : results) {
            OpenResult result = (OpenResult) resultObj;
            EditorStack.openFileWithText(stack, result.document, result.text, true);

            if (result.dirty) {
                // The result just opened is taken to be the active editor, and that editor's
                // command stack is marked unsaved.
                TextEditor editor = stack.getActiveEditor();
                if (editor != null) {
                    editor.getCommandStack().markUnsaved();
                }
            }
        }

        if (callback != null) {
            // Success means at least one file opened; an empty list, from no input or from every
            // file failing, reports false.
            callback.accept(!results.isEmpty());
        }

    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.accept(false);
        }
    }

}
