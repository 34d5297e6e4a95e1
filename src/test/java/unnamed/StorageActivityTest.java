/*
 * Checks the storage manager screen against the same three local servers as the remote file tests:
 * index 0 FTP, 1 FTPS, 2 SFTP, each home holding one notes.txt. addServer drives the add flow end
 * to end, through the floating button, two menu dialogs whose second position picks the protocol,
 * and the server dialog, checking that saving is enabled only once the address and a non-empty
 * port are filled. Tests then find the new row by its label and act on it by tapping it or through
 * its popup menu, checking both the list and the account store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.draravel.edit.activity.FileActivity;
import com.draravel.edit.activity.StorageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The storage manager: servers are added through the add button's menus and the server dialog,
 * listed, picked, edited and deleted through the row menu.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorageActivityTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File[] homes = new File[3];
    static int[] ports;

    @BeforeClass
    public static void startServers() throws Exception {
        for (int i = 0; i < 3; i++) {
            homes[i] = tmp.newFolder("home" + i);
            // One file per home, so a listing has a known entry.
            Files.write(new File(homes[i], "notes.txt").toPath(), "x".getBytes());
        }
        ports = TestServers.startAll(homes);
    }

    /**
     * Depth-first search for the first view of the given type and, when text is not null, with
     * exactly that text; a non-null text needs a TextView type for the cast. Returns null when
     * nothing matches.
     */
    static View find(View v, Class type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an entry of the menu dialog on top. */
    static void choose(int position) {
        // Position is counted in the top dialog's first ListView, so entry order matters.
        ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        list.performItemClick(null, position, position);
    }

    /** The list row that shows the title. */
    static View row(Activity activity, String title) {
        // Idles first so the list has bound its rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Goes up two parents from the title view to the row; throws NullPointerException if no
        // view shows the title.
        return (View) find(activity.findViewById(ViewIds.recyclerView), TextView.class, title).getParent().getParent();
    }

    static StorageActivity addServer(int type, int port) {
        StorageActivity activity = Robolectric.buildActivity(StorageActivity.class).setup().get();
        activity.findViewById(ViewIds.fab).performClick();
        // The first entry of the first menu, then the entry at position type, so the type index
        // picks the protocol.
        choose(0);
        choose(type);
        FtpConfigDialog dialog = (FtpConfigDialog) ShadowDialog.getLatestDialog();
        // Anonymous is turned off so the user and password fields are used.
        dialog.anonymousCheck.setChecked(false);
        dialog.usernameField.setText(TestServers.USER);
        dialog.passwordField.setText(TestServers.PASSWORD);
        dialog.labelField.setText("server" + type);
        Button save = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // Save stays disabled without an address, and again with an empty port; only a filled port
        // enables it.
        assertFalse(save.isEnabled());
        dialog.addressField.setText("127.0.0.1");
        dialog.portField.setText("");
        assertFalse(save.isEnabled());
        dialog.portField.setText("" + port);
        assertTrue(save.isEnabled());
        save.performClick();
        return activity;
    }

    @Test
    public void addedServerIsListedAndPickedFolderLists() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Tapping the row finishes with RESULT_OK and the account's path in "path", which
            // ExternalSourceProvider resolves and lists; notes.txt is the only file there.
            StorageActivity activity = addServer(i, ports[i]);
            row(activity, "server" + i).performClick();
            String path = shadowOf(activity).getResultIntent().getStringExtra("path");
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            List files = new ExternalSourceProvider().createSource(activity, path).listFiles();
            assertEquals("notes.txt", ((CloudResource) files.get(0)).getName());
        }
    }

    @Test
    public void serverAddedFromTheBrowsersDrawerShowsThereOnReturn() {
        FileActivity browser = Robolectric.buildActivity(FileActivity.class).setup().get();
        View drawer = browser.findViewById(ViewIds.navigation_view);
        // Opens the drawer with the home button and taps its Storage manager entry; the 300 ms of
        // clock let any delayed work from the tap run before the started intent is read.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        find(drawer, TextView.class, "Storage manager").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(browser).getNextStartedActivity();

        // Port 22 is only stored; nothing connects in this test.
        addServer(1, 22);
        shadowOf(Looper.getMainLooper()).idle();
        // Even a cancelled result must lead the browser's drawer to list the new server.
        shadowOf(browser).receiveResult(started, Activity.RESULT_CANCELED, null);
        shadowOf(browser).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(drawer, TextView.class, "server1") != null);
    }

    @Test
    public void editsServer() {
        // Port 1 is only stored; the edit only checks the dialog and the store.
        StorageActivity activity = addServer(2, 1);
        row(activity, "server2").findViewById(ViewIds.button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ViewIds.menu_edit));
        FtpConfigDialog dialog = (FtpConfigDialog) ShadowDialog.getLatestDialog();
        assertEquals("127.0.0.1", dialog.addressField.getText().toString());
        dialog.portField.setText("2222");
        dialog.labelField.setText("renamed");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The second line of the row shows the protocol, "<SFTP>" for type 2, and the store still
        // holds one account with the new port, so the edit replaces it.
        assertEquals("<SFTP>", ((TextView) row(activity, "renamed").findViewById(ViewIds.text2)).getText().toString());
        List accounts = StorageActivity.getAccountStore(activity).getAll();
        assertEquals(1, accounts.size());
        assertEquals(2222, ((SftpProfile) accounts.get(0)).port);
    }

    @Test
    public void deletesServer() {
        StorageActivity activity = addServer(0, 21);
        row(activity, "server0").findViewById(ViewIds.button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ViewIds.menu_delete));
        // The store is empty at once; the row is gone only after the looper idles.
        assertTrue(StorageActivity.getAccountStore(activity).getAll().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, find(activity.findViewById(ViewIds.recyclerView), TextView.class, "server0"));
    }
}
