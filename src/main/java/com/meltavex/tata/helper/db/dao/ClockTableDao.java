package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.AlarmSettingTable;
import app.db.generated.DaoSession;

import o.a.b.a;
import o.a.b.i_2;

/**
 * DAO for table "CLOCK_TABLE".
*/
public class ClockTableDao extends a<AlarmSettingTable, Long> {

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
        public final static i_2 Id = new i_2(0, Long.class, "id", true, "_id");
        public final static i_2 Hour = new i_2(1, int.class, "hour", false, "hour");
        public final static i_2 Minute = new i_2(2, int.class, "minute", false, "minute");
        public final static i_2 IsOpen = new i_2(3, boolean.class, "isOpen", false, "isOpen");
        public final static i_2 Interval = new i_2(4, int.class, "interval", false, "interval");
        public final static i_2 Type = new i_2(5, int.class, "type", false, "type");
        public final static i_2 Reports = new i_2(6, String.class, "reports", false, "reports");
    }


    public ClockTableDao(o.a.b.n.a config) {
        super(config);
    }
    
    public ClockTableDao(o.a.b.n.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(o.a.b.l.a db, boolean ifNotExists) {
        // Without IF NOT EXISTS, the CREATE fails on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row, so an alarm id stays
        // unique for the life of the database.
        db.a("CREATE TABLE " + constraint + "\"CLOCK_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"hour\" INTEGER NOT NULL ," + // 1: hour
                "\"minute\" INTEGER NOT NULL ," + // 2: minute
                "\"isOpen\" INTEGER NOT NULL ," + // 3: isOpen
                "\"interval\" INTEGER NOT NULL ," + // 4: interval
                "\"type\" INTEGER NOT NULL ," + // 5: type
                "\"reports\" TEXT);"); // 6: reports
    }

    /** Drops the underlying database table. */
    public static void dropTable(o.a.b.l.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_TABLE\"";
        db.a(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void a(o.a.b.l.c_2 stmt, AlarmSettingTable entity) {
        stmt.b();
 
        // A null id is left unbound, so the insert sends NULL for _id and SQLite assigns the next
        // id. a(entity, rowId) can then store that id on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getHour());
        stmt.a(3, entity.getMinute());
        // isOpen is stored as 1 or 0, and reading treats any non-zero value as true.
        stmt.a(4, entity.isOpen() ? 1L: 0L);
        stmt.a(5, entity.getInterval());
        stmt.a(6, entity.getType());
 
        String reports = entity.getReports();
        if (reports != null) {
            stmt.a(7, reports);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, AlarmSettingTable entity) {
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
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public AlarmSettingTable a(Cursor cursor, int offset) {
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
    public void a(Cursor cursor, AlarmSettingTable entity, int offset) {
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
    public final Long a(AlarmSettingTable entity, long rowId) {
        // rowId equals _id here because _id is the table's INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long e(AlarmSettingTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean n() {
        return true;
    }
    
    /** Whether the entity has a key set. */
    @Override
    public boolean g(AlarmSettingTable entity) {
        return entity.getId() != null;
    }
    
}
