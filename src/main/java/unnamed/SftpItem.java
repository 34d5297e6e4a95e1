package unnamed;

/**
 * Opens the server dialog with an empty SFTP profile so the user can fill in connection details.
 */
class SftpItem extends StorageMenuItem {


    final FtpMenuItem parent;

    SftpItem(FtpMenuItem parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void onSelected() {
        SftpProfile profile = new SftpProfile();
        ServerDialog dialog = new ServerDialog(parent.parent.activity, profile, parent.parent.activity);
        dialog.show();
    }

}
