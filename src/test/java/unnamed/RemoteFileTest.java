/*
 * Runs the same remote-file operations against three local servers started once for the class:
 * index 0 is FTP, 1 is FTPS (implicit TLS) and 2 is SFTP, as TestServers.startAll returns them.
 * Each test builds an account for a server index, saves it through AccountStore, and turns the
 * account's root URL plus a path into a CloudResource with ExternalSourceProvider, so every
 * resource is resolved from a stored account. Results are then checked against the server's home
 * folder on disk, which that server serves directly. The homes and ports arrays are filled in
 * startServers and read by every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.draravel.edit.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Remote files over FTP, FTPS and SFTP, resolved from a saved account's URL as the file browser
 * resolves them. Conscrypt is off: it cannot set up the JDK's TLS that the FTPS server runs on.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RemoteFileTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Home folder per server index; the same index chooses the protocol in account.
     */
    static File[] homes = new File[3];
    /**
     * Ports in the same order as homes; null until startServers has run.
     */
    static int[] ports;

    @BeforeClass
    public static void startServers() throws Exception {
        for (int i = 0; i < 3; i++) {
            homes[i] = tmp.newFolder("home" + i);
        }
        // The servers bind port 0, so the ports are whatever free ones the system picked and must
        // be read back from here.
        ports = TestServers.startAll(homes);
    }

    /**
     * Picks the account class by index: 0 gives FtpSource, 1 gives FtpsSource, any other value the
     * plain SftpProfile. Host, port, user, password and label are set the same way for all, so the
     * class is what tells the protocols apart; for example account(1, ...) is an FtpsSource on
     * ports[1].
     */
    static SftpProfile account(int i, String password) {
        SftpProfile account = i == 0 ? new FtpSource() : i == 1 ? new FtpsSource() : new SftpProfile();
        account.host = "127.0.0.1";
        account.port = ports[i];
        account.user = TestServers.USER;
        account.password = password;
        account.accountName = "server";
        return account;
    }

    static CloudResource open(int i, String password, String path) {
        return open(account(i, password), path);
    }

    /**
     * The account is saved before the source is created, so the provider resolves the URL against
     * a stored account; the source is built from getRootUrl() followed by the path, such as
     * "/dir".
     */
    static CloudResource open(SftpProfile account, String path) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        new AccountStore(helper).save(account);
        helper.close();
        return new ExternalSourceProvider().createSource(RuntimeEnvironment.getApplication(), account.getRootUrl() + path);
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Collects getName of each entry and sorts, so assertions do not depend on the order the
     * server lists in.
     */
    static List names(List files) {
        List names = new ArrayList();
        for (Object f : files) {
            names.add(((CloudResource) f).getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void listsFolder() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Leaves dir holding exactly a folder "sub" and a 3-byte file "a.txt", so the sorted
            // names must be those two.
            new File(homes[i], "dir/sub").mkdirs();
            Files.write(new File(homes[i], "dir/a.txt").toPath(), "abc".getBytes());
            List files = open(i, TestServers.PASSWORD, "/dir").listFiles();
            assertEquals(List.of("a.txt", "sub"), names(files));
            for (Object f : files) {
                CloudResource file = (CloudResource) f;
                // Only "sub" may report as a folder, and the file must report its byte size, 3 for
                // "abc".
                assertEquals(file.getName().equals("sub"), file.isFolder());
                if (!file.isFolder()) {
                    assertEquals(3, file.getSize());
                }
            }
        }
    }

    @Test
    public void readsFile() throws Exception {
        for (int i = 0; i < 3; i++) {
            Files.write(new File(homes[i], "read.txt").toPath(), "hello".getBytes());
            try (InputStream in = open(i, TestServers.PASSWORD, "/read.txt").openInputStream()) {
                assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void savesFileBack() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The old content is longer than the new, so an upload that overwrote only the start
            // would leave "new text" instead of "new".
            Files.write(new File(homes[i], "save.txt").toPath(), "old text".getBytes());
            try (OutputStream out = open(i, TestServers.PASSWORD, "/save.txt").openOutputStream()) {
                out.write("new".getBytes());
            }
            // Read from disk only after the try block has closed the stream.
            assertEquals("new", read(new File(homes[i], "save.txt")));
        }
    }

    @Test
    public void savesAsNewFileThroughTheEditor() throws Exception {
        new File(homes[0], "docs").mkdirs();
        Files.write(new File(homes[0], "docs/old.txt").toPath(), "text".getBytes());
        // FTP only; the text written comes from the saveAs helper and must arrive as a new file
        // beside old.txt in the same folder.
        CloudStorageTestBase.saveAs(open(0, TestServers.PASSWORD, "/docs/old.txt"), "created.txt");
        assertEquals("new text", read(new File(homes[0], "docs/created.txt")));
    }

    @Test
    public void refusedOpenShowsTheErrorAndTheFolderStillLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // missing.txt does not exist on the FTP server, so the open must fail.
        main.openDocument(new DocumentHandle(main, open(0, TestServers.PASSWORD, "/missing.txt")));
        // Waits until any toast has appeared; its text must then name the missing file.
        FindAndSyntaxTest.settle(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("missing.txt"));
        // Listing the root right after the failed open must not throw.
        open(0, TestServers.PASSWORD, "/").listFiles();
    }

    @Test
    public void refusedSaveShowsTheFailedSaveDialog() throws Exception {
        Files.write(new File(homes[0], "locked.txt").toPath(), "one".getBytes());
        // Same password and home, but the READER user, whom the FTP server saves with no write
        // authority.
        SftpProfile reader = account(0, TestServers.PASSWORD);
        reader.user = TestServers.READER;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openDocument(new DocumentHandle(main, open(reader, "/locked.txt")));
        // Waits until the file's text is loaded, so the save runs on the opened document.
        FindAndSyntaxTest.settle(() -> main.getEditorStack().getActiveEditor().getText().length() > 0);
        SaveProgressDialog dialog = AdJobsTest.save(main);
        // Waits for the dialog's action button, then requires the error frame to show; the file on
        // disk must still read "one".
        FindAndSyntaxTest.settle(() -> dialog.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_frame).getVisibility());
        assertEquals("one", read(new File(homes[0], "locked.txt")));
    }

    @Test
    public void wrongPasswordReportsFailure() throws Exception {
        // No connection made by the other tests is reused, as in a freshly started app.
        FtpConnections.instance.closeAll();
        // Each protocol must throw IOException; a listing that succeeds fails the test with the
        // server index.
        for (int i = 0; i < 3; i++) {
            try {
                open(i, "wrong", "/").listFiles();
                fail("listed with a wrong password: " + i);
            } catch (IOException expected) {
            }
        }
    }
}
