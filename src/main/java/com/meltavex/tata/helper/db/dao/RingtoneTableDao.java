/*
 * Maps RingtoneTable objects to rows of the RINGTONE_TABLE SQLite table for greenDAO. Each of the
 * nine Properties fixes one ordinal, shared by the CREATE TABLE column order, the bind index
 * (ordinal + 1) in both bindValues overloads and the cursor position offset + ordinal in readKey
 * and both readEntity methods. String fields are nullable: they are left unbound when null and
 * read back as null. sex, userid and isRandom are NOT NULL and always written, with isRandom
 * stored as 1 or 0. Inserting with a null id lets SQLite choose _id, which updateKeyAfterInsert
 * then copies onto the entity.
 */
package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.RingtoneTable;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "RINGTONE_TABLE".
*/
public class RingtoneTableDao extends AbstractDao<RingtoneTable, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RINGTONE_TABLE";

    /**
     * Column properties of the entity.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Field names are camelCase but several column names are lowercase; for example, soundUrl
         * maps to the soundurl column. Raw SQL must use the column names, while queries built from
         * these Properties use them automatically.
         */
        public final static Property SoundUrl = new Property(1, String.class, "soundUrl", false, "soundurl");
        public final static Property SoundName = new Property(2, String.class, "soundName", false, "soundname");
        public final static Property Image = new Property(3, String.class, "image", false, "image");
        public final static Property Sex = new Property(4, int.class, "sex", false, "sex");
        public final static Property LocalUrl = new Property(5, String.class, "localUrl", false, "localurl");
        /**
         * userid is a primitive long, matching its NOT NULL column, so it is always bound.
         */
        public final static Property Userid = new Property(6, long.class, "userid", false, "userid");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "nickname");
        /**
         * isRandom is a boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsRandom = new Property(8, boolean.class, "isRandom", false, "isRandom");
    }


    public RingtoneTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RingtoneTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which makes repeated creation
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a NULL _id on insert gets a fresh id
        // from SQLite. Without AUTOINCREMENT, ids of deleted rows may be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"RINGTONE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"soundurl\" TEXT," + // 1: soundUrl
                "\"soundname\" TEXT," + // 2: soundName
                "\"image\" TEXT," + // 3: image
                "\"sex\" INTEGER NOT NULL ," + // 4: sex
                "\"localurl\" TEXT," + // 5: localUrl
                "\"userid\" INTEGER NOT NULL ," + // 6: userid
                "\"nickname\" TEXT," + // 7: nickname
                "\"isRandom\" INTEGER NOT NULL );"); // 8: isRandom
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RINGTONE_TABLE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, RingtoneTable entity) {
        // Clearing first keeps values from an earlier entity on a reused statement off the
        // parameters this entity skips because its fields are null.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so the insert sends NULL and SQLite assigns the id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String soundUrl = entity.getSoundUrl();
        if (soundUrl != null) {
            stmt.bindString(2, soundUrl);
        }
 
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(3, soundName);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        // sex, userid and isRandom are primitives bound without checks because their columns are
        // NOT NULL.
        stmt.bindLong(5, entity.getSex());
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(6, localUrl);
        }
        stmt.bindLong(7, entity.getUserid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
        // true is written as 1 and false as 0, matching the != 0 test in readEntity.
        stmt.bindLong(9, entity.isRandom() ? 1L: 0L);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, RingtoneTable entity) {
        // Must bind exactly as the DatabaseStatement overload does, in Properties ordinal order,
        // for an Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String soundUrl = entity.getSoundUrl();
        if (soundUrl != null) {
            stmt.bindString(2, soundUrl);
        }
 
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(3, soundName);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        stmt.bindLong(5, entity.getSex());
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(6, localUrl);
        }
        stmt.bindLong(7, entity.getUserid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
        stmt.bindLong(9, entity.isRandom() ? 1L: 0L);
    }

    /** Reads the key at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of this entity's columns, at offset + 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public RingtoneTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and yield null, while NOT NULL columns are read
        // directly. With offset 0, for example, soundUrl is cursor column 1 and isRandom is column
        // 8.
        RingtoneTable entity = new RingtoneTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // soundUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // soundName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localUrl
            cursor.getLong(offset + 6), // userid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.getShort(offset + 8) != 0 // isRandom
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, RingtoneTable entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoundUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSoundName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setLocalUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserid(cursor.getLong(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setRandom(cursor.getShort(offset + 8) != 0);
     }
    
    /** Stores the inserted row id as the entity's id. */
    @Override
    public final Long updateKeyAfterInsert(RingtoneTable entity, long rowId) {
        // Because _id aliases the rowid, the insert's rowId is the new _id. It is stored on the
        // entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(RingtoneTable entity) {
        // A null entity yields a null key here instead of throwing.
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
    public boolean hasKey(RingtoneTable entity) {
        // Calls getId directly, so unlike getKey this needs a non-null entity.
        return entity.getId() != null;
    }
    
}
