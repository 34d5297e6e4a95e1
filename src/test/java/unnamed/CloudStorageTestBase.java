package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Pair;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.activity.StorageActivity;
import com.draravel.edit.dialog.SaveAsDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The cloud storage jobs, run for each service by a subclass: the account is added from the
 * storage manager through the stand-in sign-in, its root folder is listed and a file read and saved
 * back as the file browser and editor do, and the account is deleted from its row menu. The files
 * live under cloud.dir; Drive's calls and OneDrive's downloads go to CloudServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudStorageTestBase {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    CloudServer server;
    ActivityController<StorageActivity> controller;
    StorageActivity activity;
    File folder;
    TimeZone zone = TimeZone.getDefault();

    /** The service's folder under cloud.dir. */
    abstract String service();

    /** Starts the sign-in as the storage manager's menu item does. */
    abstract void signIn(StorageMenuListener menu);

    abstract String accountName();

    @Before
    public void addAccount() throws Exception {
        // the device is in UTC+5:30
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Set before the server and the sign-in run, because both look for the files under
        // cloud.dir.
        System.setProperty("cloud.dir", dir.getRoot().getPath());
        folder = dir.newFolder(service());
        Files.write(new File(folder, "a.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        new File(folder, "a.txt").setLastModified(1614834367000L); // 2021-03-04T05:06:07Z
        server = new CloudServer(dir.getRoot());
        // Both services are pointed at the loopback server before the activity is built and the
        // sign-in starts.
        GoogleDriveApi.API_URL = server.getUrl();
        OneDriveFile.LIVE_URL = server.getUrl();
        controller = Robolectric.buildActivity(StorageActivity.class).setup();
        activity = controller.get();
        signIn(new StorageMenuListener(activity));
        // The sign-in's task saves the account from the main thread once its background step is done.
        for (int i = 0; i < 500 && accounts().isEmpty(); i++) {
            // This waits at most 500 rounds of 10 ms, about five seconds. The loop ends without
            // failing, so a sign-in that never finishes shows up as failed asserts in the tests.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // The default time zone is JVM-wide, so the one saved at construction is restored for
        // later tests.
        TimeZone.setDefault(zone);
    }

    List accounts() {
        return StorageActivity.getAccountStore(activity).getAll();
    }

    StorageEntryItem row() {
        List rows = StorageActivity.getStorageItems(activity);
        // The account just added is the last row of the storage list.
        return (StorageEntryItem) rows.get(rows.size() - 1);
    }

    CloudResource root() {
        return UriResolver.resolve(activity, row().getPath());
    }

    DocumentHandle open(String name) throws IOException {
        for (Object f : root().listFiles()) {
            if (((CloudResource) f).getName().equals(name)) {
                return new DocumentHandle(activity, (CloudResource) f);
            }
        }
        throw new IOException(name + " not listed");
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Opens doc in the editor, puts "new " before its text and saves it as name through File >
     * Save as, whose dialog starts in doc's folder; the tab and the recent list then show name.
     */
    static void saveAs(CloudResource doc, String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openDocument(new DocumentHandle(main, doc));
        // The loaded text is awaited first, so that "new " goes in front of the document's
        // content.
        FindAndSyntaxTest.settle(() -> main.getEditorStack().getActiveEditor().getText().length() > 0);
        main.getEditorStack().getActiveEditor().getText().insert(0, "new ");
        FindAndSyntaxTest.choose(main, 0, StringRes.save_as);
        SaveAsDialog dialog = (SaveAsDialog) main.getFragmentManager().findFragmentByTag("save as");
        // The dialog lists doc's folder in the background, so the name is set only once its
        // entries are in.
        FindAndSyntaxTest.settle(() -> SaveAsDialog.getAdapter(dialog).getCount() > 0);
        SaveAsDialog.getNameEdit(dialog).setText(name);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save has finished once the document is no longer dirty.
        FindAndSyntaxTest.settle(() -> !main.getEditorStack().getActiveEditor().getCommandStack().isDirty());
        assertEquals(name, main.getActionBar().getTitle());
        List recent = new RecentFiles(main.getDatabaseHelper()).loadRecent(main);
        // The newest recent entry must be the file just saved, compared by URI with the editor's
        // active file.
        assertEquals(main.getEditorStack().getActiveFile().getUri(), ((CloudResource) ((Pair) recent.get(0)).first).getUri());
    }

    @Test
    public void signInAddsAccount() {
        assertEquals(1, accounts().size());
        assertEquals(accountName(), row().getTitle());
    }

    @Test
    public void listsRootFolder() throws IOException {
        List files = root().listFiles();
        assertEquals(1, files.size());
        assertEquals("a.txt", ((CloudResource) files.get(0)).getName());
        // The file time 05:06:07 UTC reads as 10:36 in the UTC+5:30 zone set in addAccount. This
        // checks that the listed time is the file's instant and is not shifted by the zone offset.
        assertEquals("10:36", new SimpleDateFormat("HH:mm").format(new Date(((CloudResource) files.get(0)).getLastModified())));
    }

    @Test
    public void opensFile() throws IOException {
        assertEquals("hello", FileIo.readText(open("a.txt"), null, false));
    }

    @Test
    public void savesFileBack() throws IOException {
        String text = "a".repeat(8191) + "\uD83D\uDE00"; // a surrogate pair across the 8192-char segments
        FileIo.writeFile(activity, open("a.txt"), new SpanText(text), "UTF-8");
        assertEquals(text, read("a.txt"));
    }

    @Test
    public void deletesAccount() {
        new StorageItemMenuListener(activity, row(), null).onMenuItemClick(new RoboMenuItem(ViewIds.menu_delete));
        assertTrue(accounts().isEmpty());
    }
}
