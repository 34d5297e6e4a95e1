package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

public class DriveStorageTest extends CloudStorageTestBase {

    @Override
    String service() {
        return "drive";
    }

    @Override
    void signIn(StorageMenuListener menu) {
        new GoogleDriveItem(menu, "Google Drive", 0).execute();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
    }

    @Override
    String accountName() {
        return "me@example.com";
    }
}
