/*
 * Menu entry that opens a second option list offering FTP, FTPS and SFTP. Each of these opens a
 * configuration dialog for a new profile of that kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class FtpMenuItem extends OptionItem {

    final StorageMenuListener parent;

    FtpMenuItem(StorageMenuListener parent, String title, int icon) {
        super(title, icon);
        this.parent = parent;
    }

    @Override
    public void execute() {
        List<OptionItem> menuItems = new ArrayList<>();
        menuItems.add(new FtpPlainItem(this, "FTP", DrawableRes.ic_net_24dp));
        menuItems.add(new FtpsItem(this, "FTPS", DrawableRes.ic_net_24dp));
        menuItems.add(new SftpItem(this, "SFTP", DrawableRes.ic_net_24dp));

        // The dialog is shown on the storage activity, which is reached through the parent
        // listener.
        OptionListDialog dialog = new OptionListDialog(parent.activity, menuItems);
        dialog.show();
    }
}
