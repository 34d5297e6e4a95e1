/*
 * Sends a click to FontDialog's static invokeResetToStorageRoot, passing the dialog this listener
 * was built for.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.dialog.FontDialog;

public class FontHomeClickListener implements View.OnClickListener {
    final FontDialog dialog;

    public FontHomeClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onClick(View view) {
        FontDialog.invokeResetToStorageRoot(this.dialog);
    }
}
