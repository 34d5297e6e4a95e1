/*
 * Lists the supported network kinds with the integer type ids that accounts store, and turns a
 * stored id back into a new, empty account object of the matching subclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public enum NetworkType {
    DRIVE(0),
    DROPBOX(1),
    ONEDRIVE(2),
    FTP(3),
    FTPS(4),
    SFTP(5);

    /**
     * Fixed prefix order that CloudAccount.compareAccounts sorts by. It differs from the type id
     * order, so FTP accounts sort before Drive ones even though Drive has id 0.
     */
    public static final List URL_PREFIXES = new ArrayList<>();

    static {
        NetworkType.URL_PREFIXES.add("ftp://");
        NetworkType.URL_PREFIXES.add("ftps://");
        NetworkType.URL_PREFIXES.add("sftp://");
        NetworkType.URL_PREFIXES.add("drive://");
        NetworkType.URL_PREFIXES.add("dropbox://");
        NetworkType.URL_PREFIXES.add("onedrive://");
    }

    private int typeId;

    NetworkType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Any id outside 0 to 5 throws IllegalArgumentException.
     */
    public static CloudAccount createAccount(int typeId) {
        CloudAccount account;
        if (typeId == FTP.getTypeId()) {
            account = new FtpSource();
        } else if (typeId == FTPS.typeId) {
            account = new FtpsSource();
        } else if (typeId == SFTP.typeId) {
            account = new SftpProfile();
        } else if (typeId == DRIVE.typeId) {
            account = new DriveStorageRecord();
        } else if (typeId == DROPBOX.typeId) {
            account = new DropboxAccount();
        } else if (typeId == ONEDRIVE.typeId) {
            account = new OneDriveAccount();
        } else {
            throw new IllegalArgumentException("Unsupported network type: [" + typeId + "].");
        }
        return account;
    }
}
