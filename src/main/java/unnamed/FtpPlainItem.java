/*
 * Opens the connection dialog with a new FtpSource, using the storage activity as both the
 * dialog's context and its third argument.
 */
package unnamed;

class FtpPlainItem extends OptionItem {

    final FtpMenuItem parent;

    FtpPlainItem(FtpMenuItem parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }


    @Override
    public void execute() {
        FtpSource profile = new FtpSource();
        FtpConfigDialog dialog = new FtpConfigDialog(parent.parent.activity, profile, parent.parent.activity);
        dialog.show();
    }
}
