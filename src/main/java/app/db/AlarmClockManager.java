/*
 * Gives the app one shared object for storing and reading alarm-clock rows in the sooner-db
 * database through a generated DAO. The first getInstance call loads the holder class, which runs
 * the constructor. The constructor opens the database and fills alarmClockDao, and every other
 * method reads that field. Each method first checks alarmClockDao for null; when it is null it
 * returns 0 or null, or does nothing.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.AlarmClockTableDao;

import app.alarm.model.AlarmClockTable;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.util2.LogUtils;

import java.util.List;

public class AlarmClockManager {
    public static final String databaseName = "sooner-db";
    /**
     * Taken from the opened database each time openDatabase runs and only logged here.
     */
    public int version;              //数据表版本号
    public AlarmClockTableDao alarmClockDao;
    public DatabaseHelper helper;

    public static AlarmClockManager getInstance() {
        return AlarmClockManagerHolder.getInstance();
    }

    /**
     * Gets the helper shared by name with the other sooner-db managers and opens the file for
     * writing, letting the helper create or upgrade it. It then builds a new DaoMaster and session
     * whose alarm DAO all later calls use.
     */
    private void openDatabase() {
        if (helper == null) {
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        alarmClockDao = mDaoSession.getAlarmClockTableDao();
    }


    /**
     * 插入数据
     *
     * @param alarm
     * @return 表的主键
     */
    public long insertAlarm(AlarmClockTable alarm) {
        // Returns 0 when there is no DAO or no alarm. Otherwise insertOrReplace returns the row
        // id, and an alarm whose key matches an existing row overwrites that row.
        long key = 0;
        if (alarmClockDao != null && alarm != null) {
            //插入数据记录，一行行加入。
            key = alarmClockDao.insertOrReplace(alarm);
        }
        return key;
    }

    public List<AlarmClockTable> loadAll() {
        List<AlarmClockTable> times = null;
        if (alarmClockDao != null) {
            times = alarmClockDao.queryBuilder().list();
        }
        return times;
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        if (alarmClockDao != null) {
            alarmClockDao.deleteAll();
        }

    }

    /**
     * 静态内部类创建单例模式
     */
    public static class AlarmClockManagerHolder {
        /**
         * Built when this holder class is first initialised, which happens on the first
         * getInstance call; the JVM runs class initialisation once, so concurrent first callers
         * get the same object.
         */
        public static AlarmClockManager instance = new AlarmClockManager();

        public static AlarmClockManager getInstance() {
            return instance;
        }
    }

    public AlarmClockManager() {
        this.openDatabase();
    }

    // 根据id查询闹钟
    public AlarmClockTable loadById(long lastId) {
        AlarmClockTable alarmClockTable = null;
        if (alarmClockDao != null) {
            // unique() returns null when no row has this id.
            alarmClockTable = alarmClockDao.queryBuilder().where(AlarmClockTableDao.Properties.Id.eq(lastId)).unique();
        }
        return alarmClockTable;
    }

    // 根据id删除闹钟
    public void deleteById(long id) {
        // An id of 0 is skipped, so nothing is deleted for it.
        if (alarmClockDao != null && id != 0) {
            alarmClockDao.deleteByKey(id);
        }
    }

    // 根据开关状态查询闹钟
    public List<AlarmClockTable> loadByOpenState(boolean isOpen) {
        List<AlarmClockTable> alarms = null;
        if (alarmClockDao != null) {
            // Returns every alarm whose IsOpen column equals the flag, in no set order.
            alarms = alarmClockDao.queryBuilder().where(AlarmClockTableDao.Properties.IsOpen.eq(isOpen)).list();
        }
        return alarms;
    }

}
