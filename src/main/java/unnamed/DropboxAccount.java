/*
 * Stores a Dropbox account as a CloudAccount row, keeping its access token in the "extra" column,
 * and builds the root URL that browsing of the account starts from.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Dropbox account row; the access token, kept in the "extra" column, follows the scheme in URIs.
 */
public class DropboxAccount extends CloudAccount {

    public String accessToken;

    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        accessToken = cursor.getString(cursor.getColumnIndex("extra"));
    }

    @Override
    public int getType() {
        return NetworkType.DROPBOX.getTypeId();
    }

    @Override
    public int getIconResId() {
        return DrawableRes.ic_dropbox_24dp;
    }

    @Override
    public String getDisplayName() {
        return "Dropbox";
    }

    @Override
    public String getUrlPrefix() {
        return "dropbox://";
    }

    @Override
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("extra", accessToken);
    }

    @Override
    public String getRootUrl() {
        return "dropbox://" + accessToken + "/";
    }
}
