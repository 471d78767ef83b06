/*
 * Stores the block list and the intercepted notifications in one SQLite database at schema version
 * 1. Each static method goes through db(), which reuses one helper while ServiceLocator keeps the
 * same context and builds a new helper when that context changes. Apps come back in insertion
 * order, notifications newest post time first.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification cleaner's store: the apps table is the block list (one row per package) and
 * the notifications table holds what was intercepted from those apps, newest first.
 */
public class NotificationDbHelper extends SQLiteOpenHelper {

    /**
     * Rebuilt by db() whenever ServiceLocator's context is a different object.
     */
    private static NotificationDbHelper instance;

    private final Context context;

    public NotificationDbHelper(Context context) {
        super(context, "notification_cleaner.db", null, 1);
        this.context = context;
    }

    /** The database of the application that {@link ServiceLocator} was given. */
    public static synchronized SQLiteDatabase db() {
        // Compared by identity, so any different Context object, even for the same app, builds a
        // new helper.
        if (instance == null || instance.context != ServiceLocator.getContext()) {
            instance = new NotificationDbHelper(ServiceLocator.getContext());
        }
        // getWritableDatabase opens or creates the file on the caller's thread, running onCreate
        // on first creation.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE ON CONFLICT IGNORE makes a second insert of the same package do nothing, so
        // blocking an app twice keeps one row.
        db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, appName TEXT,"
                + " packageName TEXT NOT NULL UNIQUE ON CONFLICT IGNORE)");
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " packageName TEXT, title TEXT, text TEXT, postTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertApp(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put("appName", appInfo.getAppName());
        values.put("packageName", appInfo.getPackageName());
        db().insert("apps", null, values);
    }

    public static void deleteApp(AppInfo appInfo) {
        // Matches by package name only, so the AppInfo's id is not needed.
        db().delete("apps", "packageName = ?", new String[]{appInfo.getPackageName()});
    }

    public static List<AppInfo> getApps() {
        List<AppInfo> apps = new ArrayList<>();
        try (Cursor cursor = db().query("apps", new String[]{"_id", "appName", "packageName"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                AppInfo appInfo = new AppInfo();
                // Columns are read by their position in the projection: 0 is _id, 1 is appName and
                // 2 is packageName.
                appInfo.setId(cursor.getInt(0));
                appInfo.setAppName(cursor.getString(1));
                appInfo.setPackageName(cursor.getString(2));
                apps.add(appInfo);
            }
        }
        return apps;
    }

    public static void insertNotification(NotificationInfo info) {
        ContentValues values = new ContentValues();
        values.put("packageName", info.getPackageName());
        values.put("title", info.getTitle());
        values.put("text", info.getText());
        values.put("postTime", info.getPostTime());
        // Stores the new row id on info so deleteNotification can find that row later;
        // SQLiteDatabase.insert returns -1 when the insert fails.
        info.id = db().insert("notifications", null, values);
    }

    public static void deleteNotification(NotificationInfo info) {
        // Matches by the row id stored on info.
        db().delete("notifications", "_id = ?", new String[]{String.valueOf(info.getId())});
    }

    public static void deleteAllNotifications() {
        // A null where clause deletes every notification row; the apps table is left alone.
        db().delete("notifications", null, null);
    }

    public static List<NotificationInfo> getNotifications() {
        List<NotificationInfo> list = new ArrayList<>();
        try (Cursor cursor = db().query("notifications",
                new String[]{"_id", "packageName", "title", "text", "postTime"},
                null, null, null, null, "postTime DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                NotificationInfo info = new NotificationInfo(cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4));
                // The row id is set after construction because the constructor does not take one.
                info.id = cursor.getLong(0);
                list.add(info);
            }
        }
        return list;
    }
}
