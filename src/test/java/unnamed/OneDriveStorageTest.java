package unnamed;

public class OneDriveStorageTest extends CloudStorageTestBase {

    @Override
    String service() {
        return "onedrive";
    }

    @Override
    void signIn(StorageMenuListener menu) {
        // A client signed in by an earlier test would skip the refresh of the stored token.
        SkyDriveClientProvider.clients.clear();
        new OneDriveItem(menu, "OneDrive", 0).execute();
    }

    @Override
    String accountName() {
        // The expected account name is the OS user name of the JVM running the tests.
        return System.getProperty("user.name");
    }
}
