/*
 * OK handler of the overwrite confirmation. It closes the save-as dialog, reached through
 * SaveAsConfirmClickListener and SaveAsShowListener, then saves under the name that matched an
 * existing entry.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.dialog.SaveAsDialog;

class OverrideConfirmListener implements DialogInterface.OnClickListener {
    final SaveAsConfirmClickListener parent;

    OverrideConfirmListener(SaveAsConfirmClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog,
                        int which) {
        parent.parent.parentDialog.dismiss();
        SaveAsDialog.invokeSaveFile(parent.parent.dialog);
    }
}
