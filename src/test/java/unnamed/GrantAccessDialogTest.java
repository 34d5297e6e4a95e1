/*
 * Tests GrantAccessDialog's two buttons against the shared FileIo.lock. OK starts the
 * document-tree picker with the request code given to the dialog and clears lock.cancelled. Cancel
 * sets lock.cancelled and wakes a thread waiting on the lock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GrantAccessDialogTest {

    @Test
    public void okOpensTheFolderPickerAndCancelWakesTheWaitingWriter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Set first so that the assertFalse below shows OK cleared the flag.
        FileIo.lock.cancelled = true;
        GrantAccessDialog dialog = new GrantAccessDialog(activity, 42);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(42, picker.requestCode);
        assertFalse(FileIo.lock.cancelled);

        // Waits on the lock's monitor as a writer blocked for access would. An interrupt simply
        // ends the thread.
        Thread writer = new Thread(() -> {
            synchronized (FileIo.lock) {
                try {
                    FileIo.lock.wait();
                } catch (InterruptedException e) {
                    // ends the thread
                }
            }
        });
        writer.start();
        // Spins until the thread is in wait. Otherwise Cancel's wake-up could come first, and the
        // thread would wait forever.
        while (writer.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        dialog = new GrantAccessDialog(activity, 42);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 5 s limit makes a missed wake-up fail the assertion below instead of hanging the
        // test.
        writer.join(5000);
        assertFalse(writer.isAlive());
        assertTrue(FileIo.lock.cancelled);
    }
}
