package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.generated.DaoMaster;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库打开帮助类
 */

public class DatabaseHelper extends DaoMaster.DevOpenHelper {
    /**
     * Thin pass-through to the generated open helper; the managers share one per file (getInstance).
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    private static final Map<String, DatabaseHelper> SHARED = new HashMap<>();

    /** The one helper for database file {@code name}, shared by the managers that use that file. */
    public static synchronized DatabaseHelper getInstance(Context context, String name) {
        DatabaseHelper helper = SHARED.get(name);
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, name);
            SHARED.put(name, helper);
        }
        return helper;
    }
}
