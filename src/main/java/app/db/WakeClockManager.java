/*
 * Records wake-clock entries in the sooner-db database through one shared object and a generated
 * DAO. The holder class creates the instance on the first getInstance call, and the constructor
 * opens the database and sets wakeClockDao. The methods then insert rows and query or delete them
 * by fixed conditions on Action, Count, Sound_type or Clock_id. loadByActionCount and
 * deleteByActionCount use the same condition, so a caller can read a set of rows and then remove
 * exactly that set. Each method does nothing, or returns 0 or null, while wakeClockDao is null.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.WakeClockTableDao;

import app.alarm.model.WakeClockTable;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.util2.LogUtils;

import java.util.List;

public class WakeClockManager {
    public static final String databaseName = "sooner-db";
    /**
     * Set from the opened database in openDatabase and only logged.
     */
    public int version;              //数据表版本号
    public WakeClockTableDao wakeClockDao;
    public DatabaseHelper helper;


    public static WakeClockManager getInstance() {
        return WakeClockManagerHolder.getInstance();
    }

    /**
     * 开启数据库连接
     */
    private void openDatabase() {
        if (helper == null) {
            // The helper is looked up by the sooner-db name, so this manager shares one open
            // helper with the other managers that use that file.
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        wakeClockDao = mDaoSession.getWakeClockTableDao();
    }

    /**
     * 插入数据
     *
     * @param wakeClockTable
     * @return 表的主键
     */
    public long insertWakeClock(WakeClockTable wakeClockTable) {
        // Returns 0 when there is no DAO or no record; otherwise it returns the row id from
        // insertOrReplace, which replaces a row that has the same key.
        long key = 0;
        if (wakeClockDao != null && wakeClockTable != null) {
            //插入数据记录，一行行加入。
            key = wakeClockDao.insertOrReplace(wakeClockTable);
        }
        return key;
    }

    /**
     * 静态内部类创建单例模式
     */
    public static class WakeClockManagerHolder {
        /**
         * Built once, when the holder class is first initialised by getInstance.
         */
        public static WakeClockManager instance = new WakeClockManager();

        public static WakeClockManager getInstance() {
            return instance;
        }
    }

    public WakeClockManager() {
        this.openDatabase();
    }

    /**
     * 按操作类型和次数条件查询记录
     *
     * @return
     */
    public List<WakeClockTable> loadByActionCount() {
        // A row matches when Action is 2 or Count is at least 3. A row with Action 1 and Count 3
        // is included, while one with Action 1 and Count 2 is not. Results are ordered by
        // Get_time, ascending.
        List<WakeClockTable> wakeClockTables = null;
        if (wakeClockDao != null) {
            //带有条件
            wakeClockTables = wakeClockDao.queryBuilder()
                    .whereOr(WakeClockTableDao.Properties.Action.eq(2),
                            WakeClockTableDao.Properties.Count.ge(3))
                    // 根据获取时间排序
                    .orderAsc(WakeClockTableDao.Properties.Get_time)
                    .list();
        }
        return wakeClockTables;
    }

    /**
     * 根据声音类型查询记录
     *
     * @return
     */
    public List<WakeClockTable> loadBySoundType() {
        // Returns only rows whose Sound_type is 2, with the oldest Get_time first.
        List<WakeClockTable> wakeClockTables = null;
        if (wakeClockDao != null) {
            //带有条件
            wakeClockTables = wakeClockDao.queryBuilder()
                    .where(WakeClockTableDao.Properties.Sound_type.eq(2))
                    // 根据获取时间排序
                    .orderAsc(WakeClockTableDao.Properties.Get_time)
                    .list();
        }
        return wakeClockTables;
    }

    /**
     * 按操作类型和次数条件删除记录
     */
    public void deleteByActionCount() {
        // Uses the same OR condition as loadByActionCount, so the rows that query returns are the
        // ones removed here. Cached entity objects for those rows are not detached from the
        // session.
        if (wakeClockDao != null) {
            //带有条件
            wakeClockDao.queryBuilder()
                    .whereOr(WakeClockTableDao.Properties.Action.eq(2),
                            WakeClockTableDao.Properties.Count.ge(3))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * 根据id删除记录
     */
    public void deleteById(long id) {
        // An id of 0 is ignored and nothing is deleted.
        if (wakeClockDao != null && id != 0) {
            wakeClockDao.deleteByKey(id);
        }
    }

    /**
     * 删除所有记录
     */
    public void deleteAll() {
        // Removes every wake-clock record, whatever its clock, action or count.
        if (wakeClockDao != null) {
            wakeClockDao.deleteAll();
        }
    }
    /**
     * 根据闹钟id查询记录
     *
     * @return
     */
    public List<WakeClockTable> loadByClockId(long id) {
        List<WakeClockTable> wakeClockTables = null;
        // Returns every record whose Clock_id equals the given id, in no set order; the list is
        // empty when none match.
        if (wakeClockDao != null) {
            //带有条件
            wakeClockTables = wakeClockDao.queryBuilder()
                    .where(WakeClockTableDao.Properties.Clock_id.eq(id))
                    .list();
        }
        return wakeClockTables;
    }
}
