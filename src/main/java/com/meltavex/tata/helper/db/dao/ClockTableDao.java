package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.AlarmSettingTable;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CLOCK_TABLE".
*/
public class ClockTableDao extends AbstractDao<AlarmSettingTable, Long> {

    /**
     * The name is quoted in the SQL below; keep the two spellings identical when renaming.
     */
    public static final String TABLENAME = "CLOCK_TABLE";

    /**
     * Column properties of the entity.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions shared by createTable, the bind methods (index
         * = ordinal + 1) and the cursor readers. For example, Interval is ordinal 4, bind index 5
         * and cursor offset offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "hour");
        public final static Property Minute = new Property(2, int.class, "minute", false, "minute");
        public final static Property IsOpen = new Property(3, boolean.class, "isOpen", false, "isOpen");
        public final static Property Interval = new Property(4, int.class, "interval", false, "interval");
        public final static Property Type = new Property(5, int.class, "type", false, "type");
        public final static Property Reports = new Property(6, String.class, "reports", false, "reports");
    }


    public ClockTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ClockTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, the CREATE fails on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row, so an alarm id stays
        // unique for the life of the database.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"hour\" INTEGER NOT NULL ," + // 1: hour
                "\"minute\" INTEGER NOT NULL ," + // 2: minute
                "\"isOpen\" INTEGER NOT NULL ," + // 3: isOpen
                "\"interval\" INTEGER NOT NULL ," + // 4: interval
                "\"type\" INTEGER NOT NULL ," + // 5: type
                "\"reports\" TEXT);"); // 6: reports
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_TABLE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, AlarmSettingTable entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert sends NULL for _id and SQLite assigns the next
        // id. updateKeyAfterInsert(entity, rowId) can then store that id on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMinute());
        // isOpen is stored as 1 or 0, and reading treats any non-zero value as true.
        stmt.bindLong(4, entity.isOpen() ? 1L: 0L);
        stmt.bindLong(5, entity.getInterval());
        stmt.bindLong(6, entity.getType());
 
        String reports = entity.getReports();
        if (reports != null) {
            stmt.bindString(7, reports);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, AlarmSettingTable entity) {
        // Clearing first matters when the statement is reused. Otherwise a null id or reports
        // would keep the previous entity's bound value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMinute());
        stmt.bindLong(4, entity.isOpen() ? 1L: 0L);
        stmt.bindLong(5, entity.getInterval());
        stmt.bindLong(6, entity.getType());
 
        String reports = entity.getReports();
        if (reports != null) {
            stmt.bindString(7, reports);
        }
    }

    /** Reads the key at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public AlarmSettingTable readEntity(Cursor cursor, int offset) {
        // Only id and reports are null-checked, because every other column is declared NOT NULL.
        AlarmSettingTable entity = new AlarmSettingTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // minute
            cursor.getShort(offset + 3) != 0, // isOpen
            cursor.getInt(offset + 4), // interval
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reports
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, AlarmSettingTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setMinute(cursor.getInt(offset + 2));
        entity.setOpen(cursor.getShort(offset + 3) != 0);
        entity.setInterval(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setReports(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** Stores the inserted row id as the entity's id. */
    @Override
    public final Long updateKeyAfterInsert(AlarmSettingTable entity, long rowId) {
        // rowId equals _id here because _id is the table's INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(AlarmSettingTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Whether the entity has a key set. */
    @Override
    public boolean hasKey(AlarmSettingTable entity) {
        return entity.getId() != null;
    }
    
}
