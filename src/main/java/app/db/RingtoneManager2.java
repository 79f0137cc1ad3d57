/*
 * Manages ringtone rows in the sooner-db database through one shared object and a generated DAO.
 * The holder class builds the instance on the first getInstance call, and the constructor opens
 * the database and sets ringtoneDao. The methods insert or replace rows, look them up by Sex value
 * or id, and delete them by id or by the IsRandom flag. Each method checks ringtoneDao for null
 * first.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.RingtoneTableDao;

import app.alarm.model.RingtoneTable;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.util2.LogUtils;

import java.util.List;

public class RingtoneManager2 {
    public static final String databaseName = "sooner-db";
    public int version;              //数据表版本号
    public RingtoneTableDao ringtoneDao;
    public DatabaseHelper helper;


    public static RingtoneManager2 getInstance() {
        return RingtoneManagerHolder.getInstance();
    }

    /**
     * 开启数据库连接
     */
    private void openDatabase() {
        // The helper is looked up by file name, so this manager shares one open helper with the
        // other sooner-db managers.
        if (helper == null) {
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        ringtoneDao = mDaoSession.getRingtoneTableDao();
    }

    /**
     * 插入数据
     *
     * @param ringtone
     * @return 表的主键
     */
    public long insertRingtone(RingtoneTable ringtone) {
        // Returns 0 when nothing is inserted; otherwise it returns the row id from
        // insertOrReplace, which replaces any row that has the same key.
        long key = 0;
        if (ringtoneDao != null && ringtone != null) {
            //插入数据记录，一行行加入。
            key = ringtoneDao.insertOrReplace(ringtone);
        }
        return key;
    }

    /**
     * 根据性别条件查询铃声
     */
    public List<RingtoneTable> loadDefault() {
        // Returns ringtones whose Sex value is anything other than 0, so rows with Sex 0 are left
        // out.
        List<RingtoneTable> times = null;
        if (ringtoneDao != null) {
            times = ringtoneDao.queryBuilder().where(RingtoneTableDao.Properties.Sex.notEq(0)).list();
        }
        return times;
    }

    /**
     * 静态内部类创建单例模式
     */
    public static class RingtoneManagerHolder {
        /**
         * Constructed once, when getInstance first initialises this holder class.
         */
        public static RingtoneManager2 instance = new RingtoneManager2();

        public static RingtoneManager2 getInstance() {
            return instance;
        }
    }

    public RingtoneManager2() {
        this.openDatabase();
    }

    /**
     * 根据性别查询铃声
     */
    public List<RingtoneTable> loadBySex(int sex) {
        List<RingtoneTable> times = null;
        if (ringtoneDao != null) {
            // Returns only the rows whose Sex equals the argument exactly.
            times = ringtoneDao.queryBuilder().where(RingtoneTableDao.Properties.Sex.eq(sex)).list();
        }
        return times;
    }

    /**
     * 根据id查询 铃声
     */
    public RingtoneTable loadById(long lastId) {
        RingtoneTable alarmClock = null;
        // An id of 0 is not queried and null is returned, just as when no row matches.
        if (ringtoneDao != null && lastId != 0) {
            alarmClock = ringtoneDao.queryBuilder().where(RingtoneTableDao.Properties.Id.eq(lastId)).unique();
        }
        return alarmClock;
    }

    /**
     * 根据id删除铃声
     *
     * @param id
     */
    public void deleteById(long id) {
        // An id of 0 is skipped and nothing is deleted.
        if (ringtoneDao != null && id != 0) {
            ringtoneDao.deleteByKey(id);
        }
    }

    /**
     * 删除所有随机铃声
     */
    public void deleteRandom() {
        if (ringtoneDao != null) {
            // Deletes every row with IsRandom true in one SQL statement. Ringtone objects already
            // loaded through this session stay cached and are not detached.
            ringtoneDao.queryBuilder().where(RingtoneTableDao.Properties.IsRandom.eq(true)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
