/*
 * OneDrive login record that adds a refresh token, cookies and a user id to the shared row fields;
 * writeToValues stores its type id ONEDRIVE (2).
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public class OneDriveAccount extends CloudAccount {
    public static final String[] SCOPES = new String[]{
            "wl.offline_access",
            "wl.skydrive_update",
    };
    public String refreshToken, cookies, userId;

    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        // Reads the three extra columns that writeToValues fills, so the two methods must change
        // together.
        refreshToken = cursor.getString(cursor.getColumnIndex("extra"));
        cookies = cursor.getString(cursor.getColumnIndex("extra2"));
        userId = cursor.getString(cursor.getColumnIndex("extra3"));
    }

    @Override
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("extra", refreshToken);
        values.put("extra2", cookies);
        values.put("extra3", userId);
    }

    @Override
    public int getType() {
        return NetworkType.ONEDRIVE.getTypeId();
    }

    @Override
    public String getRootUrl() {
        return "onedrive://" + userId + "/";
    }

    @Override
    public String getDisplayName() {
        return "OneDrive";
    }

    @Override
    public String getUrlPrefix() {
        return "onedrive://";
    }

    @Override
    public int getIconResId() {
        return DrawableRes.ic_onedrive_24dp;
    }
}
