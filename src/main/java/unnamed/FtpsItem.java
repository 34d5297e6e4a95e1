package unnamed;

/**
 * Opens the server dialog with an empty FTPS profile so the user can fill in connection details.
 */
class FtpsItem extends StorageMenuItem {

    final FtpMenuItem parent;

    FtpsItem(FtpMenuItem parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void onSelected() {
        FtpsSource profile = new FtpsSource();
        ServerDialog dialog = new ServerDialog(parent.parent.activity, profile, parent.parent.activity);
        dialog.show();
    }
}
