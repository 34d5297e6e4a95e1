/*
 * Contract for the editor's ad handling: save and save-as flows that take an editor, document and
 * callback, ad loading and readiness, an exit dialog, and reacting to configuration changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.draravel.edit.view.TextEditor;

public interface AdController {

    void showSaveAd(Context context, DocumentHandle document, TextEditor editor, SaveCallback callback);

    void showSaveAsAd(Context context, DocumentHandle document, TextEditor editor, String folderUri, String fileName, SaveCallback callback);

    void onConfigurationChanged(Context context, Configuration configuration);

    void loadAd(Context context);

    void showExitDialog(Context context);

    boolean isAdReady();
}
