/*
 * Text watcher for the save-as name field that asks the dialog to update its OK button after each
 * change; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.draravel.edit.dialog.SaveAsDialog;

public class SaveAsNameWatcher implements TextWatcher {
    final SaveAsDialog dialog;

    public SaveAsNameWatcher(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // By this point the Editable already holds the new text, so the update sees the final
        // name.
        SaveAsDialog.invokeUpdateOkButton(dialog);
    }
}
