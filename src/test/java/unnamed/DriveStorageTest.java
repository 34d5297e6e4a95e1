/*
 * Runs the shared cloud storage tests against the drive service, signing in by answering the
 * account chooser with a fixed account. Adds checks of DriveUtils.parseTimestamp and of saving an
 * opened document as a new file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.time.Instant;

public class DriveStorageTest extends CloudStorageTestBase {

    @Override
    String service() {
        return "drive";
    }

    @Override
    void signIn(StorageMenuListener menu) {
        new GoogleDriveItem(menu, "Google Drive", 0).execute();
        // The sign-in item starts an activity for result; returning RESULT_OK with
        // KEY_ACCOUNT_NAME completes the sign-in with that account.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
    }

    @Override
    String accountName() {
        return "me@example.com";
    }

    @Test
    public void readsTimesWithAnOffsetOrAMicrosecondFraction() {
        // 08:19:54 at +05:30 is 02:49:54 UTC, and the six fraction digits .123456 come back as 123
        // milliseconds.
        assertEquals(Instant.parse("2012-07-04T02:49:54Z").toEpochMilli(), DriveUtils.parseTimestamp("2012-07-04T08:19:54+05:30"));
        assertEquals(Instant.parse("2012-07-04T02:49:54.123Z").toEpochMilli(), DriveUtils.parseTimestamp("2012-07-04T02:49:54.123456Z"));
    }

    @Test
    public void savesAsNewFileThroughTheEditor() throws Exception {
        saveAs(open("a.txt").getSource(), "b.txt");
        assertEquals("new hello", read("b.txt"));
    }
}
