package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

class OneDriveProvider extends AbstractSourceProvider {
    @Override
    public boolean canHandle(Context context, String input) {
        return input != null && input.startsWith("onedrive://");
    }

    @Override
    protected CloudResource createFromParts(Context context, String userId, String id, String path) {
        // The account is found by matching the user id against extra3 of ONEDRIVE favorites. The
        // helper is closed before the client is built.
        SQLiteOpenHelper helper = new DatabaseHelper(context);
        AccountStore manager = new AccountStore(helper);
        // quotes in the account id are doubled so it stays inside the string literal
        OneDriveAccount account = (OneDriveAccount) manager.find(
                "type=" + NetworkType.ONEDRIVE.getTypeId()
                        + " and extra3=\"" + userId.replace("\"", "\"\"") + "\"");
        helper.close();

        return new OneDriveFile(new SkyDriveClientProvider(context, account), id, path);
    }
}
