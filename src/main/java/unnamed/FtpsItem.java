/*
 * Works like the plain FTP entry, but the dialog starts from a new FtpsSource profile; the
 * activity is reached through parent.parent.
 */
package unnamed;

class FtpsItem extends OptionItem {

    final FtpMenuItem parent;

    FtpsItem(FtpMenuItem parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        FtpsSource profile = new FtpsSource();
        FtpConfigDialog dialog = new FtpConfigDialog(parent.parent.activity, profile, parent.parent.activity);
        dialog.show();
    }
}
