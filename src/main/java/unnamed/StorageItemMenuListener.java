/*
 * Overflow menu for a saved account row. Clicking the button inflates a popup on the anchor view.
 * Edit opens the SFTP config dialog for the account, and delete removes the account from the store
 * and reloads the list.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.draravel.edit.activity.StorageActivity;

import java.lang.ref.WeakReference;

public class StorageItemMenuListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private final StorageEntryItem item;
    final StorageActivity activity;
    /**
     * Held weakly so the listener does not keep the row's view alive; once that view is collected,
     * clicks do nothing.
     */
    private final WeakReference anchor;

    public StorageItemMenuListener(StorageActivity activity, StorageEntryItem item, View anchor) {
        this.activity = activity;
        this.item = item;
        this.anchor = new WeakReference<>(anchor);
    }

    @Override
    public void onClick(View view) {
        if (anchor.get() != null) {
            PopupMenu popup = new PopupMenu(activity, (View) anchor.get());
            popup.inflate(MenuIds.edit);
            popup.setOnMenuItemClickListener(this);

            Menu menu = popup.getMenu();

            // the edit entry is only shown for SftpProfile accounts.
            if (menu != null && !(item.account instanceof SftpProfile)) {
                MenuItem editItem = menu.findItem(ViewIds.menu_edit);
                if (editItem != null) {
                    editItem.setVisible(false);
                }
            }
            popup.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == ViewIds.menu_edit) {
            // Checked again because the edit item stays visible when the menu or the item lookup
            // returned null.
            if (this.item.account instanceof SftpProfile) {
                FtpConfigDialog dialog = new FtpConfigDialog(activity, (SftpProfile) this.item.account, activity);
                dialog.show();
            }
        } else if (id == ViewIds.menu_delete) {
            StorageActivity.getAccountStore(activity).delete(this.item.account);
            // The adapter gets a fresh list from the activity instead of removing one row, then
            // redraws every row.
            StorageActivity.getAdapter(activity).setItems(StorageActivity.getStorageItems(activity));
            StorageActivity.getAdapter(activity).notifyDataSetChanged();
        }

        // Every menu click counts as handled, including unknown ids.
        return true;
    }
}
