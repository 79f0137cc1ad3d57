package com.meltavex.tata.helper.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.alarm.model.IdNameEntry;
import app.db.generated.DaoSession;

import o.a.b.a;
import o.a.b.i_2;
import o.a.b.l.c_2;

/**
 * The name of each IdNameEntry is stored in the date column.
 */
public class CalendarTableDao extends a<IdNameEntry, Long> {

    public static final String TABLENAME = "CALENDAR_TABLE";

    public static class Properties{
        public final static i_2 Id = new i_2(0, Long.class, "id", true, "_id");
        public final static i_2 Date = new i_2(1, String.class, "date", false, "date");
    }


    public CalendarTableDao(o.a.b.n.a config) {
        super(config);
    }

    public CalendarTableDao(o.a.b.n.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(o.a.b.l.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse ids of deleted rows, unlike the alarm table.
        db.a("CREATE TABLE " + constraint + "\"CALENDAR_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"date\" TEXT);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(o.a.b.l.a db, boolean ifExists) {
        // Without ifExists, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"CALENDAR_TABLE\"";
        db.a(sql);
    }

    @Override
    public final void a(c_2 stmt, IdNameEntry entity) {
        stmt.b();

        // A null id is left unbound, so SQLite generates the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        // getName fills bind position 2, the date column.
        String date = entity.getName();
        if (date != null) {
            stmt.a(2, date);
        }
    }

    @Override
    public final void a(SQLiteStatement stmt, IdNameEntry entity) {
        // After clearBindings a null name leaves the date column NULL.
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
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IdNameEntry a(Cursor cursor, int offset) {
        // Cursor offset 0 holds the id and offset + 1 holds the date, which goes into the entry's
        // name.
        IdNameEntry entity = new IdNameEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void a(Cursor cursor, IdNameEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The date column is copied into name, mirroring how it is written.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    public final Long a(IdNameEntry entity, long rowId) {
        // The id held by the entity is overwritten with rowId.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long e(IdNameEntry entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean g(IdNameEntry entity) {
        // This dereferences the entity, so a null entity throws here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean n() {
        return true;
    }
}
