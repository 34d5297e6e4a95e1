/*
 * Handles taps in the save-as listing. The parent marker moves up to the current folder's parent,
 * a folder is opened, and a file copies its name into the name field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draravel.edit.dialog.SaveAsDialog;

public class SaveAsItemClickListener implements AdapterView.OnItemClickListener {

    final SaveAsDialog dialog;

    public SaveAsItemClickListener(SaveAsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CloudResource fileEntity = (CloudResource) parent.getItemAtPosition(position);
        // This is an identity comparison with the shared marker entry.
        if (fileEntity == FileEntryAdapter.parentEntry) {
            CloudResource parentResource = SaveAsDialog.getCurrentFolder(dialog).getParent();
            SaveAsDialog.invokeNavigateTo(dialog, parentResource);
        } else if (fileEntity.isFolder()) {
            SaveAsDialog.invokeNavigateTo(dialog, fileEntity);
        } else {
            // Saving under a picked file's name then hits the duplicate check in
            // SaveAsConfirmClickListener, since the name matches a listed entry.
            SaveAsDialog.getNameEdit(dialog).setText(fileEntity.getName());
        }
    }
}
