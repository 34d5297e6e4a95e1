package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.draravel.edit.dialog.FontDialog;

class FontConfirmClickListener implements View.OnClickListener {
    final FontDialogShowListener parent;

    FontConfirmClickListener(FontDialogShowListener parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // With no file selected the click does nothing.
        if (FontDialog.getSelectedFile(parent.dialog) != null) {
            try {
                // Test-load the font first. Any Throwable, or the default face that Android 9 and
                // later give for a file that is no font, shows an error, and the selection is then
                // not applied.
                if (Typeface.createFromFile(FontDialog.getSelectedFile(parent.dialog)) == Typeface.DEFAULT) {
                    throw new RuntimeException("not a font");
                }
            } catch (Throwable t) {
                FileUtils.showError(parent.dialog.getActivity(), StringRes.font_file_error, null, false);
                return;
            }
            parent.dialog.selectFontFile(FontDialog.getSelectedFile(parent.dialog));
        }
    }
}
