package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.generated.DaoMaster;

/**
 * 数据库打开帮助类
 */

public class DatabaseHelper extends DaoMaster.DevOpenHelper {
    /**
     * Thin pass-through to the generated open helper; each manager creates its own instance.
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
