/*
 * Starts the Dropbox OAuth login from the storage menu. It stores the returned API on the activity
 * and flags the authentication as pending so it can be finished later.
 */
package unnamed;

import com.draravel.edit.activity.StorageActivity;

class DropboxItem extends OptionItem {

    final StorageMenuListener parent;

    DropboxItem(StorageMenuListener parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        StorageActivity.setDropboxApi(parent.activity, DropboxHelper.startOAuthLogin(parent.activity));
        StorageActivity.setDropboxAuthPending(parent.activity, true);
    }
}
