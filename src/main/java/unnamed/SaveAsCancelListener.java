/*
 * Negative button of the save-as dialog, which tells the SaveAsDialog that the save was abandoned.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.dialog.SaveAsDialog;

public class SaveAsCancelListener implements DialogInterface.OnClickListener {
    final SaveAsDialog dialog;

    public SaveAsCancelListener(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialog,
                        int id) {
        // Cancel still calls onSaveCancelled on the dialog.
        this.dialog.onSaveCancelled();
    }
}
