/*
 * Keeps network storage accounts as rows of the "network" table, read and written through the
 * given SQLiteOpenHelper. Each account writes itself into ContentValues on save, and the row's
 * "type" column picks which account object is built back on load, which then fills itself from the
 * cursor.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saves, finds and deletes the network storage accounts, the rows of the "network" table.
 */
public class AccountStore {

	private SQLiteOpenHelper database;

	public AccountStore(SQLiteOpenHelper database) {
		this.database = database;
	}

	/**
	 * An id of -1 marks an unsaved account: it is inserted and the new row id is stored in the
	 * account and returned. Otherwise the row with that id is updated and -1 is returned.
	 */
	public int save(CloudAccount netAccount) {
		ContentValues values = new ContentValues();
		netAccount.writeToValues(values);
		if (netAccount.id == -1) {
			return netAccount.id = (int) this.database.getWritableDatabase().insert("network", "account", values);
		}
		this.database.getWritableDatabase().update("network", values, "_id=" + netAccount.id, null);
		return -1;
	}

	public void delete(CloudAccount item) {
		this.database.getWritableDatabase().delete("network", "_id=" + item.id, null);
	}

	/**
	 * The argument is a raw SQL where clause, and only the first matching row is read. Null is
	 * returned when nothing matches or the query throws.
	 */
	public CloudAccount find(String query) {
		Cursor cursor = null;
		try {
			cursor = this.database.getWritableDatabase().query("network", null, query, null, null, null, null);
			if (cursor.moveToFirst()) {
				return this.readEntry(cursor);
			}
			return null;
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * A null where clause selects every row. On an exception the rows read so far are returned.
	 */
	public List query(String query) {
		ArrayList<CloudAccount> list = new ArrayList<CloudAccount>();
		Cursor cursor = null;
		try {
			cursor = this.database.getWritableDatabase().query("network", null, query, null, null, null, null);
			while (cursor.moveToNext()) {
				list.add(this.readEntry(cursor));
			}
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return list;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public List getAll() {
		List query = this.query(null);
		// CloudAccount must be Comparable, or the sort throws ClassCastException.
		Collections.sort(query);
		return query;
	}

	/**
	 * The type column decides which account object is built before it reads the rest of the row.
	 */
	private CloudAccount readEntry(Cursor cursor) {
		CloudAccount account = NetworkType.createAccount(cursor.getInt(cursor.getColumnIndex("type")));
		account.readFromCursor(cursor);
		return account;
	}
}
