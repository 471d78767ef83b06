/*
 * Opens a named SQLite file at schema version 1 with the default cursor factory. Creating the file
 * logs its name when debug logging is on; the tables are made elsewhere.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's local database file; features create their own tables in it.
 */
public class BoxDatabase extends SQLiteOpenHelper {

    /**
     * Read only in onCreate, so it affects the log only if set before the database is first
     * opened.
     */
    public boolean debugEnabled;

    public BoxDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    public static BoxDatabase create(Context context, String name) {
        return new BoxDatabase(context, name);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (debugEnabled) {
            Log.d("BoxDatabase", "created " + getDatabaseName());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
