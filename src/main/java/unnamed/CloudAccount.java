/*
 * Base for a stored cloud login. Subclasses supply type, prefix and display data, while
 * readFromCursor and writeToValues move the row id and account name between a database row and
 * ContentValues, and the type id is saved under "type". The id stays -1 until readFromCursor runs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class CloudAccount implements Comparable {
    public int id = -1;
    public String accountName;

    public abstract int getType();

    public abstract String getRootUrl();

    public abstract String getDisplayName();

    public abstract String getUrlPrefix();

    public abstract int getIconResId();

    @Override
    public int compareTo(Object another) {
        return compareAccounts((CloudAccount) another);
    }

    public void readFromCursor(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        accountName = cursor.getString(cursor.getColumnIndex("account"));
    }

    public void writeToValues(ContentValues values) {
        values.put("account", accountName);
        values.put("type", getType());
    }

    /**
     * Orders first by each prefix's position in NetworkType.URL_PREFIXES, so an FTP account (index
     * 0) comes before a OneDrive one (index 5), and then by lowercase account name. A null
     * argument, or a null name on either side, leaves the result 0.
     */
    public int compareAccounts(CloudAccount account) {
        int compare = 0;
        if (account != null) {
            compare = Integer.valueOf(NetworkType.URL_PREFIXES.indexOf(getUrlPrefix()))
                    .compareTo(NetworkType.URL_PREFIXES.indexOf(account.getUrlPrefix()));
            if (compare == 0) {
                if (accountName != null && account.accountName != null) {
                    compare = accountName.toLowerCase().compareTo(account.accountName.toLowerCase());
                }
            }
        }
        return compare;
    }
}
