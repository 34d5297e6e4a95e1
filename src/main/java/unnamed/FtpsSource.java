package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Saves "extra4" as the flags value followed by a single SSL digit.
 */
public class FtpsSource extends FtpSource {

    public boolean sslEnabled;

    public FtpsSource() {
        port = 990;
        sslEnabled = true;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        String s = cursor.getString(cursor.getColumnIndex("extra4"));
        try {
            // The first character is the flags, the rest is the SSL bit. "01" means flags 0 with
            // SSL on, and "20" means default flags with SSL off.
            if (Integer.parseInt(s.substring(0, 1)) == 0) {
                flags = 0;
            }
            if (Integer.parseInt(s.substring(1)) == 0) {
                sslEnabled = false;
            }
        } catch (Exception e) {
            Logger.logError("Error when parsing FTPS flags: " + s, e);
        }
    }

    @Override
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("extra4", "" + flags + "" + (sslEnabled ? 1 : 0));
    }

    @Override
    public int getType() {
        return NetworkType.FTPS.getTypeId();
    }

    @Override
    public String getUrlPrefix() {
        return "ftps://";
    }

    @Override
    public String getDisplayName() {
        return "FTPS";
    }
}
