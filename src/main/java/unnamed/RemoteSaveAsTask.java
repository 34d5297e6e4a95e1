/*
 * Saves the editor's text under a new name in a remote folder on a background thread, while the
 * AdManager's interstitial is shown. doInBackground returns either the saved CloudResource or the
 * Throwable that stopped the save, and onPostExecute branches on that type. On success it updates
 * the action bar, marks the command stack saved, swaps in the new highlighting spans and records
 * an analytics event; any other result is reported through the interstitial. The callback is then
 * told whether the result was a CloudResource.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.draravel.edit.view.TextEditor;

import java.util.List;

class RemoteSaveAsTask extends AsyncTask<Void, Void, Object> {

    RemoteSaveAsTask(AdManager adManager, Context context, TextEditor editor, DocumentHandle document, String folderUri, String fileName, String oldExtension, SaveCallback callback) {
        this.adManager = adManager;
        this.context = context;
        this.editor = editor;
        this.document = document;
        this.folderUri = folderUri;
        this.fileName = fileName;
        this.oldExtension = oldExtension;
        this.callback = callback;
    }

    private final AdManager adManager;
    private final Context context;
    private final TextEditor editor;
    private final DocumentHandle document;
    private final String folderUri;
    private final String fileName;
    private final String oldExtension;
    private final SaveCallback callback;

    /**
     * Spans computed in the background for the new extension. It stays null when the extension is
     * unchanged or highlighting failed, and onPostExecute then leaves the existing spans alone.
     */
    private List parsedLines = null;

    @Override
    protected void onPreExecute() {
        adManager.showInterstitial(context, editor);
    }

    @Override
    protected Object doInBackground(Void... v) {
        Object rst = null;

        try {

            long start = System.currentTimeMillis();

            SpanText text = editor.getText();

            // The folder URI is resolved before saving; any failure here falls to the outer catch
            // and becomes the task's result.
            Object result = FileIo.saveAs(context, document, text, UriResolver.resolve(context, folderUri), fileName);

            // Rehighlights when the old extension differs from the new name's extension. Spans are computed
            // here off the UI thread and applied in onPostExecute.
            if (!oldExtension.equals(FileUtils.getFileExtension(fileName))) {
                SyntaxMode highlighter = new SyntaxHighlighter(context, fileName, null);
                text.setHighlighter(highlighter);

                try {
                    parsedLines = highlighter.highlight(text.toString());
                } catch (Throwable e) {
                    Logger.logError("Error when parsing appended text: ", e);
                    // After an OutOfMemoryError a garbage collection is requested and the save
                    // still counts as successful, only without new spans.
                    if (e instanceof OutOfMemoryError) {
                        System.gc();
                    }
                }
            }

            // Reached only when the save did not throw, since any exception jumps straight to the
            // catch.
            adManager.ensureMinDelay(start, System.currentTimeMillis());

            rst = result;

        } catch (Throwable t) {
            // The Throwable is returned instead of thrown, so onPostExecute can report it on the
            // UI thread.
            rst = t;
        }

        return rst;
    }

    @Override
    protected void onPostExecute(Object result) {

        if (result instanceof CloudResource) {
            if (adManager.interstitial != null) {
                // No native ad is passed here, and the express ad view is passed only once
                // adLoaded is set.
                adManager.interstitial.showAd(null, adManager.adLoaded ? adManager.expressAdView : null);
            }

            CloudResource resource = (CloudResource) result;
            // The title update needs an AppCompatActivity context; any other context skips it.
            if (context instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) context).getSupportActionBar();
                if (bar != null) {
                    bar.setTitle(fileName);
                    bar.setSubtitle(resource.getDisplayPath());
                }
            }

            editor.getCommandStack().markSaved();

            // update the highlighting
            SpanText text = editor.getText();
            if (text != null && parsedLines != null) {
                // Old spans are cleared first so highlighting from the previous syntax does not
                // remain, and listeners are then told the content changed.
                text.clearSpans();
                text.applySpans(parsedLines, false);
                text.notifyContentListeners();
            }

            AnalyticsTracker.trackEvent(context, "save file", "save as", fileName);

        } else {

            if (adManager.interstitial != null) {
                if (result instanceof Throwable) {
                    Throwable error = (Throwable) result;
                    adManager.interstitial.showError(error);
                    Logger.logException(error);
                } else {
                    // A result that is neither a CloudResource nor a Throwable, such as null
                    // returned by saveAs, is still shown as an error.
                    adManager.interstitial.showError((Throwable) null);
                }
            }

        }

        if (callback != null) {
            callback.accept(result instanceof CloudResource);
        }

    }

}
