/*
 * Adapts a saved CloudAccount to a storage list row. The title is the account name, the summary is
 * its display name in angle brackets, and the path is its root URL; StorageItemAdapter gives only
 * these rows the edit/delete menu.
 */
package unnamed;

import com.draravel.edit.activity.StorageActivity;

public class StorageEntryItem implements StorageItem {

    public final CloudAccount account;
    final StorageActivity activity;

    public StorageEntryItem(StorageActivity activity, CloudAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public String getTitle() {
        return account.accountName;
    }

    @Override
    public String getSummary() {
        return "<" + account.getDisplayName() + ">";
    }

    @Override
    public int getIconRes() {
        return account.getIconResId();
    }


    @Override
    public String getPath() {
        return account.getRootUrl();
    }
}
