/*
 * Once the font dialog's window is shown, this puts FontConfirmClickListener on the positive
 * button in place of its default handler. Pressing the button then test-loads the chosen font, and
 * AlertDialog no longer closes the dialog on its own.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.draravel.edit.dialog.FontDialog;

public class FontDialogShowListener implements DialogInterface.OnShowListener {
    final FontDialog dialog;
    final AlertDialog parentDialog;

    public FontDialogShowListener(FontDialog dialog, AlertDialog parentDialog) {
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getButton returns the button only after the dialog is shown, which is why the listener
        // is attached here.
        parentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FontConfirmClickListener(this));
    }
}
