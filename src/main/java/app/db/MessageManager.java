/*
 * Keeps one shared object for writing and reading user messages in the sooner-db database through
 * a generated DAO. The holder class constructs it on the first getInstance call, and the
 * constructor opens the database and sets messageDao. Every query and delete then checks that
 * field and does nothing, or returns 0 or null, when it is unset. Reads filter by user id, by read
 * status and user id together, or return one user's messages in time order.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.helper.db.dao.MessageTableDao;

import app.alarm.model.MessageItemTable;
import app.db.generated.DaoMaster;
import app.db.generated.DaoSession;
import app.util2.LogUtils;

import java.util.List;

public class MessageManager {
    public static final String databaseName = "sooner-db";
    /**
     * Read from the opened database in openDatabase and only logged.
     */
    public int version;              //数据表版本号
    public MessageTableDao messageDao;
    public DatabaseHelper helper;


    public static MessageManager getInstance() {
        return MessageManagerHolder.getInstance();
    }

    /**
     * 开启数据库连接
     */
    private void openDatabase() {
        // The helper is looked up by the sooner-db name, so this manager shares one open helper
        // with the other managers that use that file.
        if (helper == null) {
            helper = DatabaseHelper.getInstance(MyApplication.getInstance(), databaseName);//数据库名称
        }
        SQLiteDatabase db = helper.getWritableDatabase();   //可读写方式
        version = db.getVersion();
        LogUtils.logError("database version = " + version);

        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession(); //得到Session管理器
        messageDao = mDaoSession.getMessageTableDao();
    }

    /**
     * 插入消息对象
     *
     * @param msgItemTable
     * @return 表的主键
     */
    public long insertMessage(MessageItemTable msgItemTable) {
        // Returns 0 when there is no DAO or no message. Otherwise it returns the row id from
        // insertOrReplace, which overwrites a row that has the same key.
        long key = 0;
        if (messageDao != null && msgItemTable != null) {
            //插入数据记录，一行行加入。
            key = messageDao.insertOrReplace(msgItemTable);
        }
        return key;
    }

    //根据用户id查询消息集合
    public List<MessageItemTable> loadByUserId(long userId) {
        // Only messages of this user are returned, with the oldest Created_at first; the result is
        // null when there is no DAO.
        List<MessageItemTable> msgs = null;
        if (messageDao != null) {
            //带有条件
            msgs = messageDao.queryBuilder().where(MessageTableDao.Properties.UserId.eq(userId))
                    // 根据消息发送时间排序
                    .orderAsc(MessageTableDao.Properties.Created_at)
                    .list();
        }
        return msgs;
    }

    public void deleteAll() {
        // Removes every message row, for all users, not just one user's messages.
        if (messageDao != null) {
            messageDao.deleteAll();
        }
    }

    /**
     * 静态内部类创建单例模式
     */
    public static class MessageManagerHolder {
        /**
         * Constructed once, when the holder class is first initialised by getInstance.
         */
        public static MessageManager instance = new MessageManager();

        public static MessageManager getInstance() {
            return instance;
        }
    }

    public MessageManager() {
        this.openDatabase();
    }

    /**
     * 根据id删除 消息
     *
     * @param id
     */
    public void deleteById(long id) {
        // An id of 0 is ignored and nothing is deleted.
        if (messageDao != null && id != 0) {
            messageDao.deleteByKey(id);
        }
    }

    /**
     * 根据是否已读 消息集合
     *
     * @param isRead
     * @return List<MessageItemTable>
     */
    public List<MessageItemTable> loadByReadStatus(int isRead, long userId) {
        // The two conditions passed to where are joined with AND, so isRead 0 and userId 5 returns
        // only user 5's rows whose Is_read is 0.
        List<MessageItemTable> times = null;
        if (messageDao != null) {
            //带有条件,根据已读状态和用户id查询消息
            times = messageDao.queryBuilder().where(MessageTableDao.Properties.Is_read.eq(isRead), MessageTableDao.Properties.UserId.eq(userId)).list();
        }
        return times;
    }
}
