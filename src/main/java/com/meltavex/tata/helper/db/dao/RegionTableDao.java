package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.UserEntry2;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "regions".
*/
public class RegionTableDao extends AbstractDao<UserEntry2, Void> {

    /**
     * Unlike the other tables, regions is neither created nor dropped by this class, and its name
     * is lowercase.
     */
    public static final String TABLENAME = "regions";

    /**
     * Column properties of the entity.
    */
    public static class Properties {
        /**
         * Id is an ordinary nullable column here, not the key. The key type is Void, so rows are
         * not found by id through this class.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Pid = new Property(2, Long.class, "pid", false, "pid");
    }


    public RegionTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RegionTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserEntry2 entity) {
        // All three columns may be null, and any null field is left unbound, so it is stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntry2 entity) {
        // Clearing first stops a reused statement from keeping the previous entity's id, name or
        // pid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
    }

    /** The table has no key column, so no key is read. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** Creates an entity from the cursor row. */
    @Override
    public UserEntry2 readEntity(Cursor cursor, int offset) {
        // Every column is null-checked because none of them is declared non-null.
        UserEntry2 entity = new UserEntry2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // ownerId
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, UserEntry2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * The row id from an insert is discarded and the entity's id left unchanged, because id here
     * is not the row id.
     */
    @Override
    public final Void updateKeyAfterInsert(UserEntry2 entity, long rowId) {
        // Entity has no primary key
        return null;
    }
    
    /** The table has no key column. */
    @Override
    public Void getKey(UserEntry2 entity) {
        return null;
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Entities of this table never have a key. */
    @Override
    public boolean hasKey(UserEntry2 entity) {
        return false;
    }
    
}
