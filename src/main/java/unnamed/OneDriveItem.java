package unnamed;

import com.draravel.edit.activity.StorageActivity;

import java.util.Arrays;

/**
 * Creates a OneDrive client and starts an interactive login. The account holder is filled in
 * asynchronously.
 */
class OneDriveItem extends OptionItem {

    final StorageMenuListener parent;

    OneDriveItem(StorageMenuListener parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        OneDriveAccount holder = new OneDriveAccount();
        DriveUtils.initialize(parent.activity);

        // The client is stored on the activity so later OneDrive calls reuse the same session.
        StorageActivity.setOneDriveClient(parent.activity, new OneDriveAuthClient(parent.activity, "YOUR_ONEDRIVE_CLIENT_ID", holder));

        // Login completion is reported to the listener, which receives the same holder to fill in.
        StorageActivity.getOneDriveClient(parent.activity).login(parent.activity, Arrays.asList(OneDriveAccount.SCOPES), new OneDriveAuthListener(this, holder));

    }
}
