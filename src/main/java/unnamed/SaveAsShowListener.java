/*
 * Runs when the save-as dialog is shown. It makes the name field focusable and puts
 * SaveAsConfirmClickListener on the positive button, so the dialog stays open while a duplicate
 * name is checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.draravel.edit.dialog.SaveAsDialog;

public class SaveAsShowListener implements DialogInterface.OnShowListener {
    final SaveAsDialog dialog;
    final AlertDialog parentDialog;

    public SaveAsShowListener(SaveAsDialog dialog, AlertDialog parentDialog) {
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    public void onShow(DialogInterface dialog) {
        SaveAsDialog.getNameEdit(this.dialog).setFocusable(true);
        SaveAsDialog.getNameEdit(this.dialog).setFocusableInTouchMode(true);
        // getButton returns the button only once the dialog is shown.
        parentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SaveAsConfirmClickListener(this));
    }
}
