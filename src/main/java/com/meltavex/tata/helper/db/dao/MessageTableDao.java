package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.MessageItemTable;
import app.db.generated.DaoSession;

import o.a.b.a;
import o.a.b.i_2;

/**
 * DAO for table "MESSAGE_TABLE".
*/
public class MessageTableDao extends a<MessageItemTable, Long> {

    public static final String TABLENAME = "MESSAGE_TABLE";

    /**
     * Column properties of the entity.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 12 give the column positions in createTable and the cursor offsets, and
         * bind indices are ordinal + 1. For example, Is_read is ordinal 6, bind index 7 and cursor
         * offset offset + 6. Changing one position without the others shifts every later value by
         * one.
         */
        public final static i_2 Id = new i_2(0, Long.class, "id", true, "_id");
        public final static i_2 Title = new i_2(1, String.class, "title", false, "title");
        public final static i_2 Content = new i_2(2, String.class, "content", false, "content");
        public final static i_2 Type = new i_2(3, int.class, "type", false, "type");
        public final static i_2 Type_name = new i_2(4, String.class, "type_name", false, "type_name");
        public final static i_2 Sub_id = new i_2(5, long.class, "sub_id", false, "sub_id");
        public final static i_2 Is_read = new i_2(6, int.class, "is_read", false, "is_read");
        public final static i_2 Created_at = new i_2(7, String.class, "created_at", false, "created_at");
        public final static i_2 Updated_at = new i_2(8, String.class, "updated_at", false, "updated_at");
        public final static i_2 Avatar = new i_2(9, String.class, "avatar", false, "avatar");
        public final static i_2 Extend = new i_2(10, String.class, "extend", false, "extend");
        public final static i_2 UserId = new i_2(11, long.class, "userId", false, "userId");
        public final static i_2 Sex = new i_2(12, int.class, "sex", false, "sex");
    }


    public MessageTableDao(o.a.b.n.a config) {
        super(config);
    }
    
    public MessageTableDao(o.a.b.n.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(o.a.b.l.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite hands out max(_id) + 1, so
        // the id of a deleted highest row can be given to a new row.
        db.a("CREATE TABLE " + constraint + "\"MESSAGE_TABLE\" (" + //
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
    public static void dropTable(o.a.b.l.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TABLE\"";
        db.a(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void a(o.a.b.l.c_2 stmt, MessageItemTable entity) {
        stmt.b();
 
        // A null id is left unbound, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        // Each nullable TEXT value is bound only when non-null. Skipping it leaves the parameter
        // NULL, which the column allows.
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String content = entity.getSubtitle();
        if (content != null) {
            stmt.a(3, content);
        }
        // The NOT NULL INTEGER columns are bound on every call and never skipped, so an insert
        // cannot violate their constraints.
        stmt.a(4, entity.getCount());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.a(5, typeName);
        }
        stmt.a(6, entity.getStatus());
        stmt.a(7, entity.getUnread());
 
        String createdAt = entity.getAvatar();
        if (createdAt != null) {
            stmt.a(8, createdAt);
        }
 
        String updatedAt = entity.getNickname();
        if (updatedAt != null) {
            stmt.a(9, updatedAt);
        }
 
        String avatar = entity.getPhone();
        if (avatar != null) {
            stmt.a(10, avatar);
        }
 
        String extend = entity.getLastMessage();
        if (extend != null) {
            stmt.a(11, extend);
        }
        stmt.a(12, entity.getUpdateTime());
        stmt.a(13, entity.getTimestamp());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void a(SQLiteStatement stmt, MessageItemTable entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's strings into
        // columns this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getSubtitle();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getCount());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getUnread());
 
        String createdAt = entity.getAvatar();
        if (createdAt != null) {
            stmt.bindString(8, createdAt);
        }
 
        String updatedAt = entity.getNickname();
        if (updatedAt != null) {
            stmt.bindString(9, updatedAt);
        }
 
        String avatar = entity.getPhone();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String extend = entity.getLastMessage();
        if (extend != null) {
            stmt.bindString(11, extend);
        }
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getTimestamp());
    }

    /** Reads the key at the given offset. */
    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public MessageItemTable a(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because Cursor.getString on a NULL value
        // is not guaranteed to return null. NOT NULL columns (type, sub_id, is_read, userId, sex)
        // are read directly.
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
    public void a(Cursor cursor, MessageItemTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastMessage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setUnread(cursor.getInt(offset + 12));
     }
    
    /** Stores the inserted row id as the entity's id. */
    @Override
    public final Long a(MessageItemTable entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY, so the inserted row id is the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long e(MessageItemTable entity) {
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
    public boolean g(MessageItemTable entity) {
        return entity.getId() != null;
    }
    
}
