/*
 * List adapter for the font browser that marks a row as selected when its File is the very object
 * the FontDialog holds as its selection.
 */
package unnamed;

import android.content.Context;

import com.draravel.edit.dialog.FontDialog;

import java.io.File;
import java.util.List;

public class FontFileAdapter extends FileListAdapter {
    final FontDialog dialog;

    public FontFileAdapter(FontDialog dialog, Context context, int resource, List<File> objects) {
        super(context, resource, objects);
        this.dialog = dialog;
    }

    @Override
    protected boolean isSelected(File file) {
        // This is a reference comparison, and it works because FontFileClickListener stores the
        // list's own File objects as the selection.
        return file == FontDialog.getSelectedFile(dialog);
    }
}
