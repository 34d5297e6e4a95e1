package unnamed;

import android.view.View;

import com.draravel.edit.dialog.FontDialog;

/**
 * Click handler that calls FontDialog.invokeResetToStorageRoot on the dialog it holds.
 */
public class FontDialogClickListener implements View.OnClickListener {
    final FontDialog dialog;

    public FontDialogClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onClick(View view) {
        FontDialog.invokeResetToStorageRoot(this.dialog);
    }
}
