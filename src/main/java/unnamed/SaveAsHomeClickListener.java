/*
 * Click handler that sends the save-as dialog back to its storage root, whatever folder is listed
 * now.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.dialog.SaveAsDialog;

public class SaveAsHomeClickListener implements View.OnClickListener {
    final SaveAsDialog dialog;

    public SaveAsHomeClickListener(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SaveAsDialog.invokeResetToStorageRoot(dialog);
    }
}
