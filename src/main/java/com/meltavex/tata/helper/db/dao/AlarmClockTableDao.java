/*
 * Maps AlarmClockTable entities to rows of the ALARM_CLOCK_TABLE SQLite table for greenDAO.
 * Properties gives each column an ordinal and a name, createTable and dropTable manage the schema,
 * bindValues writes an entity into a prepared statement, and the readEntity methods rebuild it
 * from a cursor. All of them share one column order: ordinal n is bound at statement index n+1 and
 * read at cursor offset+n. Adding or moving a column therefore means changing Properties, the
 * CREATE statement, both bindValues and both readEntity together.
 */
package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.AlarmClockTable;
import app.db.generated.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ALARM_CLOCK_TABLE".
 */
public class AlarmClockTableDao extends AbstractDao<AlarmClockTable, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ALARM_CLOCK_TABLE";

    /**
     * Properties of entity AlarmClockTable.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used as the cursor offset; true marks Id as the
         * primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Desc = new Property(1, String.class, "desc", false, "desc");
        public final static Property Hour = new Property(2, int.class, "hour", false, "hour");
        public final static Property Minute = new Property(3, int.class, "minute", false, "minute");
        public final static Property IsOpen = new Property(4, boolean.class, "isOpen", false, "isOpen");
        public final static Property Music = new Property(5, String.class, "music", false, "music");
        public final static Property MusicName = new Property(6, String.class, "musicName", false, "musicName");
        public final static Property MusicId = new Property(7, long.class, "musicId", false, "musicId");
        public final static Property MusicAvatar = new Property(8, String.class, "musicAvatar", false, "musicAvatar");
        public final static Property Interval = new Property(9, int.class, "interval", false, "interval");
        public final static Property Type = new Property(10, int.class, "type", false, "type");
        public final static Property Remark = new Property(11, String.class, "remark", false, "remark");
        /**
         * Stored as an INTEGER holding epoch milliseconds from Date.getTime and turned back into a
         * Date when read.
         */
        public final static Property Time = new Property(12, Date.class, "time", false, "time");

        public final static Property Reports = new Property(13, String.class, "reports", false, "reports");
        public final static Property ReportTitle = new Property(14, String.class, "reportTitle", false, "reportTitle");

        public final static Property SoundType = new Property(15, int.class, "soundType", false, "soundType");
        public final static Property IsSystemUri = new Property(16, boolean.class, "isSystemUri", false, "isSystemUri");
        /**
         * This column is filled from the entity's repeat value and read back into it through
         * setRepeat.
         */
        public final static Property Shake = new Property(17, int.class, "shake", false, "shake");
    }


    public AlarmClockTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also receives the DaoSession this DAO belongs to.
     */
    public AlarmClockTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing; with false, the CREATE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL, while String, Long and Date columns may
        // be NULL; booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_CLOCK_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"desc\" TEXT," + // 1: desc
                "\"hour\" INTEGER NOT NULL ," + // 2: hour
                "\"minute\" INTEGER NOT NULL ," + // 3: minute
                "\"isOpen\" INTEGER NOT NULL ," + // 4: isOpen
                "\"music\" TEXT," + // 5: music
                "\"musicName\" TEXT," + // 6: musicName
                "\"musicId\" INTEGER NOT NULL ," + // 7: musicId
                "\"musicAvatar\" TEXT," + // 8: musicAvatar
                "\"interval\" INTEGER NOT NULL ," + // 9: interval
                "\"type\" INTEGER NOT NULL ," + // 10: type
                "\"remark\" TEXT," + // 11: remark
                "\"time\" INTEGER," + // 12: time
                "\"reports\" TEXT," + // 13: reports
                "\"reportTitle\" TEXT," + // 14: reportTitle
                "\"soundType\" INTEGER NOT NULL ," + // 15: soundType
                "\"isSystemUri\" INTEGER NOT NULL ," + // 16: isSystemUri
                "\"shake\" INTEGER NOT NULL );"); // 17: shake
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_CLOCK_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AlarmClockTable entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL; without
        // it, a reused statement would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns a new rowid on insert, and
        // updateKeyAfterInsert writes that rowid back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getMinute());
        // true is stored as 1 and false as 0; readEntity treats any nonzero value as true.
        stmt.bindLong(5, entity.isOpen() ? 1L: 0L);
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(7, musicName);
        }
        stmt.bindLong(8, entity.getMusicId());
 
        String musicAvatar = entity.getMusicAvatar();
        if (musicAvatar != null) {
            stmt.bindString(9, musicAvatar);
        }
        stmt.bindLong(10, entity.getInterval());
        stmt.bindLong(11, entity.getType());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        // Stored as milliseconds since the epoch; a null Date leaves the column NULL.
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time.getTime());
        }
 
        String reports = entity.getReports();
        if (reports != null) {
            stmt.bindString(14, reports);
        }
 
        String reportTitle = entity.getReportTitle();
        if (reportTitle != null) {
            stmt.bindString(15, reportTitle);
        }
        stmt.bindLong(16, entity.getSoundType());
        stmt.bindLong(17, entity.isSystemUri() ? 1L: 0L);
        // Index 18 is column 17, "shake", which holds the entity's repeat value.
        stmt.bindLong(18, entity.getRepeat());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AlarmClockTable entity) {
        // Mirrors the DatabaseStatement overload line for line; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getMinute());
        stmt.bindLong(5, entity.isOpen() ? 1L: 0L);
 
        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(7, musicName);
        }
        stmt.bindLong(8, entity.getMusicId());
 
        String musicAvatar = entity.getMusicAvatar();
        if (musicAvatar != null) {
            stmt.bindString(9, musicAvatar);
        }
        stmt.bindLong(10, entity.getInterval());
        stmt.bindLong(11, entity.getType());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time.getTime());
        }
 
        String reports = entity.getReports();
        if (reports != null) {
            stmt.bindString(14, reports);
        }
 
        String reportTitle = entity.getReportTitle();
        if (reportTitle != null) {
            stmt.bindString(15, reportTitle);
        }
        stmt.bindLong(16, entity.getSoundType());
        stmt.bindLong(17, entity.isSystemUri() ? 1L: 0L);
        stmt.bindLong(18, entity.getRepeat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0 and becomes null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmClockTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order from offset. For example, offset 3 reads id
        // from cursor column 3 and shake from column 20, so joined queries can place this entity
        // after other columns.
        AlarmClockTable entity = new AlarmClockTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
            cursor.getInt(offset + 2), // hour
            cursor.getInt(offset + 3), // minute
            cursor.getShort(offset + 4) != 0, // isOpen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // music
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // musicName
            cursor.getLong(offset + 7), // musicId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // musicAvatar
            cursor.getInt(offset + 9), // interval
            cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // reports
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // reportTitle
            cursor.getInt(offset + 15), // soundType
            cursor.getShort(offset + 16) != 0, // isSystemUri
            cursor.getInt(offset + 17) // shake
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmClockTable entity, int offset) {
        // Fills an existing entity in place, in the same column order as the constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHour(cursor.getInt(offset + 2));
        entity.setMinute(cursor.getInt(offset + 3));
        entity.setOpen(cursor.getShort(offset + 4) != 0);
        entity.setMusic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMusicName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMusicId(cursor.getLong(offset + 7));
        entity.setMusicAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInterval(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setReports(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReportTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSoundType(cursor.getInt(offset + 15));
        entity.setSystemUri(cursor.getShort(offset + 16) != 0);
        // The shake column goes into repeat, matching getRepeat in bindValues.
        entity.setRepeat(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AlarmClockTable entity, long rowId) {
        // Stores the rowid SQLite assigned on insert in the entity, so later updates and deletes
        // find the same row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmClockTable entity) {
        // A null entity gives a null key instead of throwing, whereas hasKey dereferences its
        // argument and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlarmClockTable entity) {
        // False means the entity has no id yet, so an insert will receive a generated one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
