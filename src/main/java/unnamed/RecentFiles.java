package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one row per path in "recent_files", with its last open time in seconds.
 */
public class RecentFiles {

	private DatabaseHelper database;

	public RecentFiles(DatabaseHelper helper) {
		this.database = helper;
	}

	/**
	 * Looks the path up first. A new path gets a row, and a known one only has its date_opened
	 * refreshed. Empty or null paths are ignored.
	 */
	public void addOrTouch(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			Cursor query = null;
			try {
				query = this.database.getReadableDatabase().query("recent_files", new String[] { "_id" },
						"path=" + DatabaseUtils.sqlEscapeString(uri), null, null, null, null);
				if (query.getCount() == 0) {
					ContentValues values = new ContentValues();
					values.put("path", uri);
					values.put("date_opened", System.currentTimeMillis() / 1000);
					this.database.getWritableDatabase().insert("recent_files", "_id", values);
				}
				else {
					query.moveToFirst();
					long id = query.getLong(0);
					ContentValues values2 = new ContentValues();
					values2.put("date_opened", System.currentTimeMillis() / 1000);
					this.database.getWritableDatabase().update("recent_files", values2, "_id=" + id, null);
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

	public void remove(String uri) {
		if (!TextUtils.isEmpty(uri)) {
			try {
				this.database.getWritableDatabase().delete("recent_files", "path=" + DatabaseUtils.sqlEscapeString(uri),
						null);
			}
			catch (Throwable t) {
				Logger.logException(t);
			}
		}
	}

	/**
	 * Returns Pair(resolved item, opened time in ms), newest first, at most 50. Paths that don't
	 * resolve, or whose local file no longer exists, are skipped and don't count toward the
	 * 50.
	 */
	public List loadRecent(Context context) {
		ArrayList<Pair> list = new ArrayList<Pair>();
		Cursor query = null;
		try {
			query = this.database.getReadableDatabase().query("recent_files", new String[] { "path", "date_opened" }, null,
					null, null, null, "date_opened DESC");
			int num = 0;
			while (query.moveToNext()) {
				CloudResource resource = UriResolver.resolve(context, query.getString(0));
				if (resource != null) {
					String localPath = resource.getLocalPath();
					// Only items with a local path are checked on disk, so items without one are
					// always kept.
					if (localPath != null && !new File(localPath).exists()) {
						continue;
					}
					// The stored seconds become milliseconds, so 1,000 becomes 1,000,000.
					long dateOpened = query.getLong(1) * 1000L;
					list.add(new Pair(resource, Long.valueOf(dateOpened)));
					// The count grows only for kept items, so the loop stops after 50 entries are
					// added.
					if (++num >= 50) {
						break;
					}
				}
			}
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return list;
		}
		finally {
			if (query != null) {
				query.close();
			}
		}
		return list;
	}

	/**
	 * Deletes every row. Errors are logged and not thrown.
	 */
	public void clear() {
		try {
			this.database.getWritableDatabase().delete("recent_files", null, null);
		}
		catch (Exception ex) {
			Logger.logException(ex);
		}
	}
}
