package com.meltavex.sdk.talk.db.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.sdk.talk.db.orm.query.Select;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the talk table named by the subclass's @Table; its @Column fields are the columns.
 * Unlike com.activeandroid.Model it can be put in an Intent (Serializable) and cloned, and save()
 * calls the hooks a subclass overrides: needInsert() decides whether a new object is stored at
 * all, onBeginSave/onAfterSave run around the write, onQueryFinish after a row is read.
 */
public abstract class Model implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /** The row id; null until the first save. */
    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /** Binds this object to the row with that id (null: the next save inserts). */
    public final void setId(Long id) {
        mId = id;
    }

    /**
     * A new object (no id) is inserted only when needInsert() agrees; otherwise nothing is
     * written here and the id stays as needInsert left it. An object with an id updates its row.
     * As in the library, an insert that breaks a NOT NULL/UNIQUE constraint stores nothing and
     * leaves the id at -1.
     */
    public final Long save() {
        boolean insert = mId == null;
        if (insert && !needInsert()) {
            return mId;
        }
        SQLiteDatabase db = Cache.openDatabase(getClass());
        TableInfo info = Cache.getTableInfo(getClass());
        onBeginSave(insert);
        if (insert) {
            mId = db.insert(info.getTableName(), null, info.toContentValues(this));
        } else {
            db.update(info.getTableName(), info.toContentValues(this), TableInfo.ID_NAME + "=?",
                    new String[]{mId.toString()});
        }
        onAfterSave(insert);
        return mId;
    }

    /** Deletes the row with this id; the object keeps its fields and id. */
    public final void delete() {
        if (mId == null) {
            return;
        }
        Cache.openDatabase(getClass()).delete(Cache.getTableInfo(getClass()).getTableName(),
                TableInfo.ID_NAME + "=?", new String[]{mId.toString()});
    }

    /** Reads the fields again from the row with this id; nothing happens without a stored row. */
    public final void reload() {
        if (mId == null) {
            return;
        }
        Cursor cursor = Cache.openDatabase(getClass()).rawQuery("SELECT * FROM "
                        + Cache.getTableInfo(getClass()).getTableName() + " WHERE "
                        + TableInfo.ID_NAME + "=?", new String[]{mId.toString()});
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
    }

    /** Sets the id and the column fields from the cursor's current row, then onQueryFinish. */
    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID_NAME));
        Cache.getTableInfo(getClass()).loadFromCursor(this, cursor);
        onQueryFinish();
    }

    /** The first row matching the where clause (its ? bound to args), or null. */
    public static <T extends Model> T load(Class<T> type, String where, Object... args) {
        return new Select().from(type).where(where, args).executeSingle();
    }

    /** Saves every model of the list in one transaction. */
    public static void transactionSave(List models) {
        ActiveAndroid.beginTransaction();
        try {
            for (Object model : models) {
                ((Model) model).save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /** Runs before the row is written; insert tells a new row from an update. */
    public void onBeginSave(boolean insert) {
    }

    /** Runs after the row is written. */
    public void onAfterSave(boolean insert) {
    }

    /** Asked before a new object is inserted; false stores nothing. */
    public boolean needInsert() {
        return true;
    }

    /** Runs after the fields were read from a row. */
    public void onQueryFinish() {
    }

    /** Rows of one class are equal when they have the same id; unsaved objects only to themselves. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass() || mId == null) {
            return false;
        }
        return mId.equals(((Model) o).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? super.hashCode() : getClass().hashCode() * 31 + mId.hashCode();
    }

    @Override
    public String toString() {
        return Cache.getTableInfo(getClass()).getTableName() + "@" + mId;
    }
}
