/*
 * Describes an FTP server profile, adding an integer flags value that is saved in the "extra4"
 * column as decimal text, and defaulting the port to the standard FTP port.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import org.apache.commons.net.ftp.FTP;

public class FtpSource extends SftpProfile {

    public int flags;

    public FtpSource() {
        port = FTP.DEFAULT_PORT;
        flags = 0x2;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        String s = cursor.getString(cursor.getColumnIndex("extra4"));
        try {
            // Only a stored 0 changes flags; any other number keeps the value set in the
            // constructor, and a missing or non-numeric value is logged.
            if (Integer.parseInt(s) == 0) {
                flags = 0;
            }
        } catch (NumberFormatException e) {
            Logger.logError("Error when parsing FTP flags: " + s, e);
        }
    }

    @Override
    public String getDisplayName() {
        return "FTP";
    }

    @Override
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("extra4", "" + flags);
    }

    @Override
    public int getType() {
        return NetworkType.FTP.getTypeId();
    }

    @Override
    public String getUrlPrefix() {
        return "ftp://";
    }

}
