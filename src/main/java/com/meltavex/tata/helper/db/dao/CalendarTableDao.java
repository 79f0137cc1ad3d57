/*
 * Persists IdNameEntry objects in CALENDAR_TABLE for greenDAO, using two columns: the "_id" key
 * and a "date" text column filled from the entry's name. createTable and dropTable manage the
 * schema. bindValues writes an entry at statement indices 1 and 2, and readEntity reads them back
 * at cursor offset and offset+1, so all of them must keep the same column order.
 */
package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.IdNameEntry;
import app.db.generated.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class CalendarTableDao extends AbstractDao<IdNameEntry, Long> {

    public static final String TABLENAME = "CALENDAR_TABLE";

    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Despite its name, this property holds the entry's name as TEXT, not a java.util.Date.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "date");
    }


    public CalendarTableDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public CalendarTableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the rowid of a deleted row with the highest id.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"date\" TEXT);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a missing table raises no error.
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"CALENDAR_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IdNameEntry entity) {
        // Clearing first turns skipped null fields into NULL instead of keeping values bound for
        // an earlier entry.
        stmt.clearBindings();

        // A null id stays unbound, so the insert gets a new rowid, which updateKeyAfterInsert
        // stores.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The entry's name goes into the "date" column at index 2.
        String date = entity.getName();
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; keep the two in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, IdNameEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getName();
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IdNameEntry readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; for example, offset 4 takes id from cursor column 4
        // and date from column 5.
        IdNameEntry entity = new IdNameEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IdNameEntry entity, int offset) {
        // Refreshes an existing entry in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(IdNameEntry entity, long rowId) {
        // Writes the rowid from the insert back into the entry and returns it as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IdNameEntry entity) {
        // A null entry gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IdNameEntry entity) {
        // Requires a non-null entry; false means the entry has not been inserted with an id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
