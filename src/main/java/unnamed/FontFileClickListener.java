/*
 * Handles taps in the font file list. The parent-directory marker and folders navigate the dialog,
 * and a plain file becomes the selection. A newly selected file enables the positive button and
 * redraws the list so FontFileAdapter can highlight its row.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.draravel.edit.dialog.FontDialog;

import java.io.File;

public class FontFileClickListener implements AdapterView.OnItemClickListener {
    final FontDialog dialog;

    public FontFileClickListener(FontDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = (File) parent.getItemAtPosition(position);
        // This is an identity check against the shared marker entry that FontFileLoadTask puts
        // first when the current folder has a parent.
        if (file == FileListAdapter.parentDir) {
            // The marker only appears when a parent exists, so getParentFile is not null here.
            File parentFile = FontDialog.getCurrentDir(dialog).getParentFile();
            FontDialog.invokeNavigateTo(dialog, parentFile);
        } else if (file.isDirectory()) {
            FontDialog.invokeNavigateTo(dialog, file);
        } else {
            // select the file
            if (FontDialog.getSelectedFile(dialog) != file) {
                FontDialog.setSelectedFile(dialog, file);
                FileUtils.setButtonEnabled(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE), true);
                // Redraw so that isSelected is checked again for every row; tapping the file that
                // is already selected skips all of this.
                FontDialog.getAdapter(dialog).notifyDataSetChanged();
            }
        }
    }
}
