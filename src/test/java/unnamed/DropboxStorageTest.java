/*
 * Runs the shared cloud storage tests against the dropbox service, signing in by starting the menu
 * item and cycling the activity, with the local user name as account.
 */
package unnamed;

public class DropboxStorageTest extends CloudStorageTestBase {

    @Override
    String service() {
        return "dropbox";
    }

    @Override
    void signIn(StorageMenuListener menu) {
        new DropboxItem(menu, "Dropbox", 0).execute();
        // Back from the sign-in page.
        controller.pause().resume();
    }

    @Override
    String accountName() {
        return System.getProperty("user.name");
    }
}
