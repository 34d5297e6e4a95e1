/*
 * Opens the connection dialog for a new SftpProfile, using the storage activity reached through
 * the two parent links for both activity arguments.
 */
package unnamed;

class SftpItem extends OptionItem {


    final FtpMenuItem parent;

    SftpItem(FtpMenuItem parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        SftpProfile profile = new SftpProfile();
        FtpConfigDialog dialog = new FtpConfigDialog(parent.parent.activity, profile, parent.parent.activity);
        dialog.show();
    }

}
