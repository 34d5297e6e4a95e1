/*
 * Opens the add-storage menu with FTP/FTPS/SFTP, Dropbox, Google Drive when the activity reports
 * it available, and OneDrive. Each entry handles its own login or setup when it is picked.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.activity.StorageActivity;

import java.util.ArrayList;
import java.util.List;

public class StorageMenuListener implements View.OnClickListener {

    final StorageActivity activity;

    public StorageMenuListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<OptionItem> menuItems = new ArrayList<>();
        menuItems.add(new FtpMenuItem(this, "FTP/FTPS/SFTP", DrawableRes.ic_net_24dp));
        menuItems.add(new DropboxItem(this, "Dropbox", DrawableRes.ic_dropbox_24dp));
        // When Drive is unavailable, the list has three entries instead of four.
        if (StorageActivity.isGoogleDriveAvailable(activity)) {
            menuItems.add(new GoogleDriveItem(this, "Google Drive", DrawableRes.ic_drive_24dp));
        }
        menuItems.add(new OneDriveItem(this, "OneDrive", DrawableRes.ic_onedrive_24dp));

        OptionListDialog dialog = new OptionListDialog(activity, menuItems);
        dialog.show();
    }
}
