package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: recent files, network storage accounts, search history and the caret
 * offset of each file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // This is version 1. onCreate runs only for a new database file, so a schema change needs
        // a higher version and handling in onUpgrade.
        super(context, "edit.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // dates are in seconds
        db.execSQL("CREATE TABLE recent_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, date_opened INTEGER)");
        db.execSQL("CREATE TABLE network (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, account TEXT,"
                + " extra TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT, address TEXT)");
        db.execSQL("CREATE TABLE search (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, type INTEGER, date INTEGER)");
        db.execSQL("CREATE TABLE select_offsets (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, offset INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
