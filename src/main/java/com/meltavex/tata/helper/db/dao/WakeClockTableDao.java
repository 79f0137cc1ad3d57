/*
 * Maps WakeClockTable objects to rows of the WAKE_CLOCK_TABLE SQLite table through greenDAO's
 * AbstractDao, which calls the methods below during inserts, queries and updates. The eight
 * columns share one fixed order across the Property ordinals, the CREATE TABLE column list, the
 * 1-based bind indices and the cursor offsets, so adding or moving a field means changing all of
 * them together. The clock_id key is stored in the "_id" column, and when it is null on insert
 * SQLite assigns a row id that is then copied back into the entity.
 */
package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.WakeClockTable;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WakeClockTableDao extends AbstractDao<WakeClockTable, Long> {

  public static final String TABLENAME = "WAKE_CLOCK_TABLE";

  /**
   * Properties of entity WakeClockTable.
   */
  public static class Properties {
    /**
     * Ordinal 0 and the true flag mark this as the primary key; the Java name clock_id maps to the
     * column "_id", so raw SQL must use the column name.
     */
    public final static Property Clock_id = new Property(0, Long.class, "clock_id", true, "_id");
    public final static Property Sound_id = new Property(1, long.class, "sound_id", false, "sound_id");
    public final static Property Get_time = new Property(2, String.class, "get_time", false, "get_time");
    public final static Property Sound_type = new Property(3, int.class, "sound_type", false, "sound_type");
    public final static Property Get_status = new Property(4, int.class, "get_status", false, "get_status");
    public final static Property Count = new Property(5, int.class, "count", false, "count");
    public final static Property Shake = new Property(6, int.class, "shake", false, "shake");
    public final static Property Action = new Property(7, int.class, "action", false, "action");
  };


  public WakeClockTableDao(DaoConfig config) {
    super(config);
  }

  public WakeClockTableDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists set, the call can run again on an existing database without failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"WAKE_CLOCK_TABLE\" (" +
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: clock_id
        "\"sound_id\" INTEGER NOT NULL ," + // 1: sound_id
        "\"get_time\" TEXT," + // 2: get_time
        "\"sound_type\" INTEGER NOT NULL ," + // 3: sound_type
        "\"get_status\" INTEGER NOT NULL ," + // 4: get_status
        "\"count\" INTEGER NOT NULL ," + // 5: count
        "\"shake\" INTEGER NOT NULL ," + // 6: shake
        "\"action\" INTEGER NOT NULL );"); // 7: action
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAKE_CLOCK_TABLE\"";
    db.execSQL(sql);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, WakeClockTable entity) {
    // Nothing is bound for a null clock_id or get_time, so those parameters read as NULL only
    // because the old bindings were cleared first.
    stmt.clearBindings();
 
    Long clock_id = entity.getClock_id();
    if (clock_id != null) {
      // Each bind index is the property ordinal plus one, since SQL parameters count from 1; for
      // example, sound_id with ordinal 1 binds at index 2.
      stmt.bindLong(1, clock_id);
    }
    stmt.bindLong(2, entity.getSound_id());
 
    String get_time = entity.getGet_time();
    if (get_time != null) {
      stmt.bindString(3, get_time);
    }
    stmt.bindLong(4, entity.getSound_type());
    stmt.bindLong(5, entity.getGet_status());
    stmt.bindLong(6, entity.getCount());
    stmt.bindLong(7, entity.getShake());
    stmt.bindLong(8, entity.getAction());
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, WakeClockTable entity) {
    stmt.clearBindings();
 
    Long clock_id = entity.getClock_id();
    if (clock_id != null) {
      stmt.bindLong(1, clock_id);
    }
    stmt.bindLong(2, entity.getSound_id());
 
    String get_time = entity.getGet_time();
    if (get_time != null) {
      stmt.bindString(3, get_time);
    }
    stmt.bindLong(4, entity.getSound_type());
    stmt.bindLong(5, entity.getGet_status());
    stmt.bindLong(6, entity.getCount());
    stmt.bindLong(7, entity.getShake());
    stmt.bindLong(8, entity.getAction());
  }

  @Override
  public Long getKey(WakeClockTable entity) {
    if(entity != null) {
      // Returns null for an entity that has not been inserted yet.
      return entity.getClock_id();
    } else {
      return null;
    }
  }

  @Override
  public WakeClockTable readEntity(Cursor cursor, int offset) {
    // offset is the cursor column where this table's columns start, which is nonzero when a row
    // also carries other columns; for example, with offset 3, get_time is read from column 5.
    // Primitive fields skip the null check because their columns are NOT NULL.
    WakeClockTable entity = new WakeClockTable(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // clock_id
        cursor.getLong(offset + 1), // sound_id
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // get_time
        cursor.getInt(offset + 3), // sound_type
        cursor.getInt(offset + 4), // get_status
        cursor.getInt(offset + 5), // count
        cursor.getInt(offset + 6), // shake
        cursor.getInt(offset + 7) // action
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, WakeClockTable entity, int offset) {
    // Refills an existing instance in place, using the same column order as the reader that builds
    // a new entity.
    entity.setClock_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setSound_id(cursor.getLong(offset + 1));
    entity.setGet_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setSound_type(cursor.getInt(offset + 3));
    entity.setGet_status(cursor.getInt(offset + 4));
    entity.setCount(cursor.getInt(offset + 5));
    entity.setShake(cursor.getInt(offset + 6));
    entity.setAction(cursor.getInt(offset + 7));
  }

  @Override
  public final Long updateKeyAfterInsert(WakeClockTable entity, long rowId) {
    // Because "_id" is an INTEGER PRIMARY KEY, the rowId returned by the insert is the row's key,
    // and storing it lets later updates and deletes find the row.
    entity.setClock_id(rowId);
    return rowId;
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  

  @Override
  public boolean hasKey(WakeClockTable entity) {
    // A null clock_id leaves "_id" unbound on insert, so SQLite chooses the key.
    return entity.getClock_id() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    // Returning true allows greenDAO's update calls to be used for this entity.
    return true;
  }
  

}
