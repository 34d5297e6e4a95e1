package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.dialog.FontDialog;

public class FontDialogShowListener implements DialogInterface.OnShowListener {
    final FontDialog dialog;
    final BaseDialog parentDialog;

    public FontDialogShowListener(FontDialog dialog, BaseDialog parentDialog) {
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Set on show because the button is only available then. A plain View listener means the
        // button does not close the dialog.
        parentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FontConfirmClickListener(this));
    }
}
