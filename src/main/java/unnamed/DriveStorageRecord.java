package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Class wrapper to keep google drive account information
 */
public class DriveStorageRecord extends CloudAccount {

	public String account;

	@Override
	public void readFromCursor(Cursor cursor) {
		super.readFromCursor(cursor);
		// Read after the base fields, mirroring writeToValues so both sides use the same column.
		account = cursor.getString(cursor.getColumnIndex("extra"));
	}

	@Override
	public void writeToValues(ContentValues vals) {
		super.writeToValues(vals);
		vals.put("extra", account);
	}

	@Override
	public int getIconResId() {
		return DrawableRes.ic_drive_24dp;
	}

	@Override
	public String getDisplayName() {
		return "Google Drive";
	}

	@Override
	public String getRootUrl() {
		return "drive://" + account + "/";
	}

	@Override
	public int getType() {
		return NetworkType.DRIVE.getTypeId();
	}

	@Override
	public String getUrlPrefix() {
		return "drive://";
	}
}
