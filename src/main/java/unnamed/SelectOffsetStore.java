/*
 * Remembers a cursor offset for each document path in "select_offsets", updating the row when the
 * path already has one. Documents without a source are skipped both ways.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class SelectOffsetStore {

	private DatabaseHelper database;

	public SelectOffsetStore(DatabaseHelper database) {
		this.database = database;
	}

	public void saveOffset(DocumentHandle document, int selectionStart) {
		// An offset of 0 or less is not saved, and -1 from loadOffset stands for no saved
		// position.
		if (document != null && selectionStart > 0 && document.hasSource()) {
			String uri = document.getUri();
			Cursor query = null;
			try {
				query = this.database.getReadableDatabase().query("select_offsets", new String[] { "_id" }, "path="
						+ DatabaseUtils.sqlEscapeString(uri), null, null, null, null);
				// The _id lookup decides between insert and update, so each path keeps a single
				// row.
				if (query.getCount() == 0) {
					ContentValues values = new ContentValues();
					values.put("path", uri);
					values.put("offset", selectionStart);
					this.database.getWritableDatabase().insert("select_offsets", "_id", values);
				}
				else {
					query.moveToFirst();
					long n = query.getLong(0);
					ContentValues values = new ContentValues();
					values.put("offset", selectionStart);
					this.database.getWritableDatabase().update("select_offsets", values, "_id=" + n, null);
				}
			}
			catch (Throwable t) {
				Logger.logException(t);
			}
			finally {
				if (query != null) {
					query.close();
				}
			}
		}
	}

	/**
	 * Returns the saved offset, or -1 when there is no row, the value is not positive, or the
	 * query fails.
	 */
	public int loadOffset(DocumentHandle document) {
		if (document != null && document.hasSource()) {
			String uri = document.getUri();
			Cursor query = null;
			try {
				query = this.database.getReadableDatabase().query("select_offsets", new String[] { "offset" }, "path="
						+ DatabaseUtils.sqlEscapeString(uri), null, null, null, null);
				if (query.moveToFirst()) {
					int offset = query.getInt(0);
					if (offset > 0) {
						return offset;
					}
				}
			}
			catch (Throwable t) {
				Logger.logException(t);
			}
			finally {
				if (query != null) {
					query.close();
				}
			}
		}
		return -1;
	}

}
