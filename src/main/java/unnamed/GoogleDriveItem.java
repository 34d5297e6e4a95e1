package unnamed;

import android.content.Intent;

/**
 * Lets the user pick a Google account. The chosen account comes back to the activity's result
 * handler.
 */
class GoogleDriveItem extends OptionItem {

    final StorageMenuListener parent;

    GoogleDriveItem(StorageMenuListener parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        Intent intent = AccountChooser.newChooseIntent(null, null,
                new String[] {"com.google"}, false, null, null,
                null, null);
        // Request code 7 identifies this account-chooser result in the activity.
        parent.activity.startActivityForResult(intent, 7);
    }
}
