/*
 * Runs the tapped option's action and then closes the OptionListDialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final OptionListDialog dialog;

    OptionItemClickListener(OptionListDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        OptionItem item = (OptionItem) parent.getAdapter()
                .getItem(position);

        if (item != null) {
            item.execute();
        }

        // The dialog is dismissed even when the adapter returns no item for the position.
        dialog.dismiss();
    }
}
