package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import org.apache.commons.net.ftp.FTPSClient;

/**
 * Saves "extra4" as the flags value followed by a single digit for implicit TLS.
 */
public class FtpsSource extends FtpSource {

    public boolean implicit;

    public FtpsSource() {
        port = FTPSClient.DEFAULT_FTPS_PORT;
        implicit = true;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        String s = cursor.getString(cursor.getColumnIndex("extra4"));
        try {
            // The first character is the flags, the rest is the implicit bit. "01" means flags 0
            // with implicit TLS, and "20" means default flags with explicit TLS.
            if (Integer.parseInt(s.substring(0, 1)) == 0) {
                flags = 0;
            }
            if (Integer.parseInt(s.substring(1)) == 0) {
                implicit = false;
            }
        } catch (Exception e) {
            Logger.logError("Error when parsing FTPS flags: " + s, e);
        }
    }

    @Override
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("extra4", "" + flags + "" + (implicit ? 1 : 0));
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
