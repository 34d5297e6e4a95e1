/*
 * Closes the popup first and then runs the chosen item's action, so the action always runs after
 * the menu has been dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupController owner;

    PopupItemClickListener(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.dismiss();
        PopupItem item = (PopupItem) adapterView.getItemAtPosition(position);
        item.onClick();
    }
}
