// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

/**
 * A row of the table named by the subclass's @Table; its @Column fields are the columns.
 */
public abstract class Model {

    /** The row id; null until the first save. */
    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the row when it has no id yet, otherwise updates the row with its id. As in the
     * library, an insert that breaks a NOT NULL/UNIQUE constraint stores nothing and leaves the
     * id at -1.
     */
    public final Long save() {
        SQLiteDatabase db = Cache.openDatabase(getClass());
        TableInfo info = Cache.getTableInfo(getClass());
        if (mId == null) {
            mId = db.insert(info.getTableName(), null, info.toContentValues(this));
        } else {
            db.update(info.getTableName(), info.toContentValues(this), TableInfo.ID_NAME + "=?",
                    new String[]{mId.toString()});
        }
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

    /** The row with this id, or null. */
    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(TableInfo.ID_NAME + "=?", id).executeSingle();
    }

    /** Sets the id and the column fields from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID_NAME));
        Cache.getTableInfo(getClass()).loadFromCursor(this, cursor);
    }

    @Override
    public String toString() {
        return Cache.getTableInfo(getClass()).getTableName() + "@" + mId;
    }
}
