// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.Model;
import com.activeandroid.query.Tables;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs SQL with its arguments bound as typed parameters, and turns rows into Model objects.
 */
public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    /**
     * The value stored for a Java value: Long for integers, booleans (1/0), Dates (milliseconds)
     * and Models (their id); Double for float/double; byte[] as is; an enum's name; otherwise the
     * string form. null stays null.
     */
    public static Object toSqlValue(Object value) {
        if (value == null || value instanceof byte[] || value instanceof String) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        return value.toString();
    }

    /** Binds the arguments to the ? placeholders in order. */
    public static void bind(SQLiteProgram program, Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object value = toSqlValue(args[i]);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }

    /** A query with bound arguments; the caller closes the cursor. */
    public static Cursor rawQuery(SQLiteDatabase db, String sql, final Object[] args) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
                    String editTable, SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /** An UPDATE or DELETE with bound arguments; returns the number of rows changed. */
    public static int execute(SQLiteDatabase db, String sql, Object[] args) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * One new object of the type per row, filled from the row by the tables it belongs to; the
     * cursor is closed.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> processCursor(Class<?> type, Cursor cursor, Tables tables) {
        List<T> entities = new ArrayList<T>();
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = (T) constructor.newInstance();
                tables.loadFromCursor(entity, cursor);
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
