/*
 * Records search and replacement strings in the "search" table with the time last used in seconds,
 * and reads recent ones back as suggestions. A text and type pair gets at most one row through
 * this class, and a repeat only refreshes its date.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.LinkedHashSet;

public final class SearchHistory {

	/**
	 * The class lock makes the lookup and the insert run as one step across callers, so two
	 * concurrent saves of the same text can't both insert. The text is trimmed first, and blank
	 * text is ignored.
	 */
	public synchronized static void saveSearch(SQLiteOpenHelper database, String query, boolean isSearch) {
		if (database != null && query != null && query.trim().length() != 0) {
			query = query.trim();
			Cursor c = null;
			// Type 0 marks a search, type 1 a replacement.
			int i = isSearch ? 0 : 1;
			try {
				String s = "text=" + DatabaseUtils.sqlEscapeString(query) + " AND type=" + i;
				c = database.getReadableDatabase().query("search", new String[] { "_id" }, s, null, null,
						null, null);
				long currentTimeMillis = System.currentTimeMillis() / 1000;
				if (c == null || c.getCount() <= 0) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("text", query);
					contentValues.put("type", i);
					contentValues.put("date", currentTimeMillis);
					database.getWritableDatabase().insert("search", null, contentValues);
				}
				else {
					ContentValues contentValues = new ContentValues();
					contentValues.put("date", currentTimeMillis);
					// The update reuses the lookup's where clause, so it touches the same text and
					// type pair.
					database.getWritableDatabase().update("search", contentValues, s, null);
				}
			}
			catch (Throwable t) {
				Logger.logException(t);
			}
			finally {
				if (c != null) {
					c.close();
				}
			}
		}
	}

	public static Pair loadSuggestions(SQLiteOpenHelper database) {
		if (database == null) {
			return null;
		}
		Cursor c = null;
		try {
			LinkedHashSet<String> searches = new LinkedHashSet<String>();
			LinkedHashSet<String> replacements = new LinkedHashSet<String>();
			String[] columns = { "text", "type" };
			// only entries from the last 30 days
			String s = "date>" + (System.currentTimeMillis() / 1000 - 2592000L);
			c = database.getReadableDatabase().query("search", columns, s, null, null, null,
					"date DESC", "50");
			if (c != null) {
				// Rows come newest first, and LinkedHashSet keeps that order while dropping
				// repeated text.
				while (c.moveToNext()) {
					String text = c.getString(0);
					if (c.getInt(1) == 1) {
						replacements.add(text);
					}
					else {
						searches.add(text);
					}
				}
			}
			// The first array holds searches and the second replacements. Null is returned on
			// error or when there is no database.
			return new Pair(searches.toArray(new String[searches.size()]), replacements.toArray(new String[replacements.size()]));
		}
		catch (Throwable t) {
			Logger.logException(t);
			return null;
		}
		finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
