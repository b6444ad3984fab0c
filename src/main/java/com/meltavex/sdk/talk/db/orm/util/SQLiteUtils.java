package com.meltavex.sdk.talk.db.orm.util;

import android.database.Cursor;

import com.meltavex.sdk.talk.db.orm.Model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns rows into talk Model objects. Running SQL with bound arguments is left to
 * com.activeandroid.util.SQLiteUtils.
 */
public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    /** One new object of the type per row, filled from the row; the cursor is closed. */
    public static <T extends Model> List<T> processCursor(Class<? extends Model> type,
            Cursor cursor) {
        List<T> entities = new ArrayList<T>();
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T entity = (T) constructor.newInstance();
                entity.loadFromCursor(cursor);
                entities.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        } finally {
            cursor.close();
        }
        return entities;
    }
}
