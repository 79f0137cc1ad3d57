/*
 * Maps MessageItemTable objects to rows of the MESSAGE_TABLE SQLite table for greenDAO. Each of
 * the thirteen Properties fixes one ordinal, and that ordinal is used in three places: the CREATE
 * TABLE column order, the 1-based bind index (ordinal + 1) in both bindValues overloads, and the
 * cursor position offset + ordinal in readKey and both readEntity methods. All of these places
 * must change together. Object-typed fields are nullable: a null value is left unbound on write
 * and is read back as null through an isNull check. Primitive fields map to NOT NULL columns and
 * are always bound. After an insert with no id, updateKeyAfterInsert copies the row id that SQLite
 * assigned back onto the entity.
 */
package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.MessageItemTable;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MESSAGE_TABLE".
*/
public class MessageTableDao extends AbstractDao<MessageItemTable, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_TABLE";

    /**
     * Column properties of the entity.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only key and maps to the _id column. Its Long type lets an unsaved
         * entity carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        /**
         * Ordinal 4 means bind index 5 and cursor position offset + 4. The column name keeps the
         * underscore, so queries built from this Property use type_name.
         */
        public final static Property Type_name = new Property(4, String.class, "type_name", false, "type_name");
        public final static Property Sub_id = new Property(5, long.class, "sub_id", false, "sub_id");
        /**
         * The is_read column is written from getStatus and read back through setStatus, so this
         * Property and the entity's status field refer to the same stored value.
         */
        public final static Property Is_read = new Property(6, int.class, "is_read", false, "is_read");
        public final static Property Created_at = new Property(7, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(8, String.class, "updated_at", false, "updated_at");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "avatar");
        public final static Property Extend = new Property(10, String.class, "extend", false, "extend");
        /**
         * userId and sub_id are primitive long rather than Long, which matches their NOT NULL
         * columns, so these columns always receive a bound number.
         */
        public final static Property UserId = new Property(11, long.class, "userId", false, "userId");
        public final static Property Sex = new Property(12, int.class, "sex", false, "sex");
    }


    public MessageTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MessageTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid.
        // Binding NULL lets SQLite pick a new id, and ids of deleted rows may be handed out again.
        // Every TEXT column allows NULL and every INTEGER column except _id is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"content\" TEXT," + // 2: content
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"type_name\" TEXT," + // 4: type_name
                "\"sub_id\" INTEGER NOT NULL ," + // 5: sub_id
                "\"is_read\" INTEGER NOT NULL ," + // 6: is_read
                "\"created_at\" TEXT," + // 7: created_at
                "\"updated_at\" TEXT," + // 8: updated_at
                "\"avatar\" TEXT," + // 9: avatar
                "\"extend\" TEXT," + // 10: extend
                "\"userId\" INTEGER NOT NULL ," + // 11: userId
                "\"sex\" INTEGER NOT NULL );"); // 12: sex
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error; with
        // true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TABLE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MessageItemTable entity) {
        // Bindings are cleared first so that, on a reused statement, a value bound for an earlier
        // entity cannot stay on a parameter this entity skips because its field is null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the id. A set id, for
        // example 42, is written as _id 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Primitive fields are bound without null checks because their columns are NOT NULL.
        stmt.bindLong(4, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
        stmt.bindLong(6, entity.getSubId());
        // Parameter 7 is the is_read column, filled from getStatus.
        stmt.bindLong(7, entity.getStatus());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(11, extend);
        }
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getSex());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageItemTable entity) {
        // Performs the same binding as the DatabaseStatement overload, but for an Android
        // SQLiteStatement. The parameter order in both overloads must follow the Properties
        // ordinals.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
        stmt.bindLong(6, entity.getSubId());
        stmt.bindLong(7, entity.getStatus());
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(11, extend);
        }
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getSex());
    }

    /** Reads the key at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so _id sits at offset +
        // 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public MessageItemTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Nullable columns go through isNull and yield null for
        // NULL, while NOT NULL columns are read directly. With offset 3, for example, title comes
        // from cursor column 4 and sex from column 15.
        MessageItemTable entity = new MessageItemTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type_name
            cursor.getLong(offset + 5), // sub_id
            cursor.getInt(offset + 6), // is_read
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // created_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updated_at
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extend
            cursor.getLong(offset + 11), // userId
            cursor.getInt(offset + 12) // sex
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, MessageItemTable entity, int offset) {
        // Overwrites every field of the given entity in place, in the same column order as the
        // constructor form, so an existing object can be refilled from a row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubId(cursor.getLong(offset + 5));
        // is_read feeds setStatus, mirroring the getStatus binding in bindValues.
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setCreatedAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatedAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtend(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.getLong(offset + 11));
        entity.setSex(cursor.getInt(offset + 12));
     }
    
    /** Stores the inserted row id as the entity's id. */
    @Override
    public final Long updateKeyAfterInsert(MessageItemTable entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new _id. It is
        // stored on the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(MessageItemTable entity) {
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
    public boolean hasKey(MessageItemTable entity) {
        // Calls getId directly, so unlike getKey this needs a non-null entity. A null id is the
        // case insert leaves for SQLite to fill.
        return entity.getId() != null;
    }
    
}
