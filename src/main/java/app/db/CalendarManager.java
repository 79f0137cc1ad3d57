/*
 * Stores and reads calendar entries, typed IdNameEntry, in the sooner-db database through a
 * generated DAO, with one object per process. The holder class constructs the instance on the
 * first getInstance call, and the constructor opens the database. The queries then use calendarDao
 * and filter on its Date column, either by exact value or by leading text.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.CalendarTableDao;

import app.alarm.model.IdNameEntry;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.util2.LogUtils;

import java.util.List;

public class CalendarManager {
    public static final String databaseName = "sooner-db";
    public int version;              //数据表版本号
    public CalendarTableDao calendarDao;
    public DatabaseHelper helper;


    public static CalendarManager getInstance() {
        return CalendarManagerHolder.getInstance();
    }

    /**
     * 开启数据库连接
     */
    private void openDatabase() {
        // The helper is looked up by file name, so this manager shares one open helper with the
        // alarm, message, ringtone and wake-clock managers, which use the same name.
        if (helper == null) {
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        calendarDao = mDaoSession.getCalendarTableDao();
    }

    /**
     * 插入数据
     *
     * @param date
     * @return 表的主键
     */
    public long insertEvent(IdNameEntry date) {
        // Returns 0 when nothing is written; otherwise it returns the row id from insertOrReplace,
        // which replaces any row that has the same key.
        long key = 0;
        if (calendarDao != null && date != null) {
            //插入数据记录，一行行加入。
            key = calendarDao.insertOrReplace(date);
        }
        return key;
    }

    public List<IdNameEntry> loadAll() {
        List<IdNameEntry> times = null;
        if (calendarDao != null) {
            times = calendarDao.queryBuilder().list();
        }
        return times;
    }

    /**
     * The int is turned into text and followed by %, so a prefix of 12 becomes the LIKE pattern
     * "12%". That matches every entry whose Date starts with 12, including ones such as 120 or
     * 1234.
     */
    public List<IdNameEntry> loadByDatePrefix(int prefix) {
        List<IdNameEntry> times = null;
        if (calendarDao != null) {
            //按日期前缀模糊查询
            times = calendarDao.queryBuilder().where(CalendarTableDao.Properties.Date.like(prefix + "%")).list();
        }
        return times;
    }

    public List<IdNameEntry> loadByDate(String yyymmdd) {
        List<IdNameEntry> times = null;
        // Only entries whose Date equals the given string exactly are returned; the result is null
        // when there is no DAO.
        if (calendarDao != null) {
            //按日期查询
            times = calendarDao.queryBuilder().where(CalendarTableDao.Properties.Date.eq((Object) yyymmdd)).list();
        }
        return times;
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        calendarDao.deleteAll();
    }

    /**
     * 静态内部类创建单例模式
     */
    public static class CalendarManagerHolder {
        /**
         * Created once, on the first getInstance call, when this holder class is initialised.
         */
        public static CalendarManager instance = new CalendarManager();

        public static CalendarManager getInstance() {
            return instance;
        }
    }

    public CalendarManager() {
        this.openDatabase();
    }
}
