/*
 * Reads regions from a separate regions.db file that ships as an asset, through one shared object.
 * The constructor opens the file at once when it is already in the databases folder. Otherwise it
 * shows a loading toast, and a background thread copies the asset and then opens it. The queries
 * look up regions by parent id or by their own id.
 */
package app.db;

import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.RegionTableDao;

import app.alarm.model.UserEntry2;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.db.util.FileUtils;
import app.util2.LogUtils;

import java.util.List;

public class RegionManager {
    public static final String databaseName = "regions.db";
    public int version;              //数据表版本号
    /**
     * Declared volatile so that the DAO written by the copy thread is seen by callers on other
     * threads as soon as it is set.
     */
    public volatile RegionTableDao regionDao;
    public DatabaseHelper helper;


    public static RegionManager getInstance() {
        return RegionManagerHolder.getInstance();
    }

    /**
     * 开启数据库连接
     */
    private void openDatabase() {
        if (helper == null) {
            // The helper is keyed by regions.db, so it is separate from the one the sooner-db
            // managers share.
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        regionDao = mDaoSession.getRegionTableDao();
    }

    /**
     * Returns the child regions of parentId, leaving out any row whose Name equals the literal
     * excluded in the query; a parentId with no children gives an empty list.
     */
    public List<UserEntry2> loadByParentId(long parentId) {
        List<UserEntry2> times = null;
        if (regionDao != null) {
            //带有条件,根据父id查询地区
            times = regionDao.queryBuilder().where(RegionTableDao.Properties.Pid.eq(parentId), RegionTableDao.Properties.Name.notEq("钓鱼岛")).list();
        }
        return times;
    }

    /**
     * Returns a list even though it matches by id, so callers read its first element; the list is
     * empty when no region has this id.
     */
    public List<UserEntry2> loadById(long id) {
        List<UserEntry2> times = null;
        if (regionDao != null) {
            //带有条件,根据id查询地区
            times = regionDao.queryBuilder().where(RegionTableDao.Properties.Id.eq(id)).list();
        }
        return times;
    }


    /**
     * 静态内部类创建单例模式
     */
    public static class RegionManagerHolder {
        public static RegionManager instance = new RegionManager();

        public static RegionManager getInstance() {
            return instance;
        }
    }

    private boolean regionDbExists() {
        // Builds the path <data dir>/databases/regions.db; if the data directory can't be read,
        // the path becomes /databases/regions.db.
        return FileUtils.fileExists(getDataDir() + "/databases/regions.db");
    }

    private String getDataDir() {
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            String dataDir = packageInfo.applicationInfo.dataDir;
            return dataDir;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * If regions.db is absent the copy starts in the background and the database is opened once
     * the copy is done; until then regionDao is null and queries return null.
     */
    public RegionManager() {
        if (regionDbExists()) {
            this.openDatabase();
        } else {
            ToastUtils.show("数据加载...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Passing false leaves any existing file in place. The copy has to finish
                    // before openDatabase runs so that the helper opens the shipped file rather
                    // than a new one.
                    DatabaseCopier.copyAssetToDatabase(databaseName, false);
                    openDatabase();
                }
            }).start();

        }
    }
}
