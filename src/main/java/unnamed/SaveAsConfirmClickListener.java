/*
 * Positive-button handler of the save-as dialog. It checks the typed name against every entry in
 * the current listing, ignoring case. With no match it dismisses the dialog and saves at once;
 * otherwise it asks for confirmation and leaves saving to OverrideConfirmListener.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draravel.edit.dialog.SaveAsDialog;

import java.util.List;

class SaveAsConfirmClickListener implements View.OnClickListener {
    final SaveAsShowListener parent;

    SaveAsConfirmClickListener(SaveAsShowListener parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        boolean allowSave = true;

        String fileName = SaveAsDialog.getNameEdit(parent.dialog).getText().toString();
        // The cast requires the adapter's items to be CloudResource objects.
        List<CloudResource> entities = (List<CloudResource>) SaveAsDialog.getAdapter(parent.dialog).getItems();
        for (CloudResource en : entities) {
            // Folders count too, so typing "docs" beside a folder named "Docs" also asks to
            // overwrite.
            if (fileName.equalsIgnoreCase(en.getName())) {
                allowSave = false;
                break;
            }
        }

        if (!allowSave) {
            View titleLayout = LayoutInflater.from(parent.dialog.getActivity()).inflate(LayoutIds.dialog_title, null);

            final TextView titleView = (TextView) titleLayout.findViewById(ViewIds.name);
            titleView.setText(StringRes.duplicate_file);

            AlertDialog.Builder builder = new AlertDialog.Builder(parent.dialog.getActivity())
            .setCustomTitle(titleLayout);
            // Cancel has no listener, so it only closes the confirmation and the save-as dialog
            // stays open.
            builder.setMessage(StringRes.override_file)
            .setPositiveButton(StringRes.ok, new OverrideConfirmListener(this))
            .setNegativeButton(StringRes.cancel, null)
            .create()
            .show();
        } else {
            // This listener replaced the button's default handler, so the dialog has to be
            // dismissed here.
            parent.parentDialog.dismiss();
            SaveAsDialog.invokeSaveFile(parent.dialog);
        }
    }
}
