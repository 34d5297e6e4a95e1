/*
 * Writes the editor's text back to its current document, in the document's own encoding, off the
 * UI thread while the AdManager's interstitial is shown. doInBackground returns null on success or
 * the Throwable it caught. finishSave turns that into either a saved mark, an ad display and an
 * analytics event, or an error display and a log entry. It then tells the callback whether the
 * save succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.draravel.edit.view.TextEditor;

class SaveFileTask extends AsyncTask<Void, Void, Throwable> {

    SaveFileTask(AdManager adManager, Context context, TextEditor editor, DocumentHandle document, SaveCallback callback) {
        this.adManager = adManager;
        this.context = context;
        this.editor = editor;
        this.document = document;
        this.callback = callback;
    }

    private final AdManager adManager;
    private final Context context;
    private final TextEditor editor;
    private final DocumentHandle document;
    private final SaveCallback callback;

    @Override
    protected void onPreExecute() {
        adManager.showInterstitial(context, editor);
    }

    @Override
    protected Throwable doInBackground(Void... v) {
        Throwable error = null;

        try {

            long start = System.currentTimeMillis();

            SpanText text = editor.getText();

            FileIo.writeFile(context, document, text, document.getEncoding());

            // The source is cleared only after writeFile returns; if writing throws, the document
            // keeps its source.
            document.setSource(null);

            adManager.ensureMinDelay(start, System.currentTimeMillis());

        } catch (Throwable t) {
            error = t;
        }

        return error;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        finishSave(error);
    }

    /**
     * Protected, so subclasses can replace the post-save handling. It touches the editor and the
     * interstitial, so it must run on the UI thread, as it does from onPostExecute.
     */
    protected void finishSave(Throwable error) {
        if (error == null) {
            editor.getCommandStack().markSaved();

            if (adManager.interstitial != null) {
                // Unlike save-as, this path passes the native ad as well.
                adManager.interstitial.showAd(adManager.nativeAd, adManager.adLoaded ? adManager.expressAdView : null);
            }

            AnalyticsTracker.trackEvent(context, "save file", "save", document.getName());
        } else {

            if (adManager.interstitial != null) {
                adManager.interstitial.showError(error);
            }

            Logger.logException(error);
        }

        if (callback != null) {
            callback.accept(error == null);
        }
    }

}
