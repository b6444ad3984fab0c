// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.util.SQLiteUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A table's name and columns, and the mapping between a row and the column fields of an object.
 * Column types follow the Java field types: integers, boolean, Date (milliseconds) and Model
 * references (their id) are INTEGER, float/double REAL, String and enums (their name) TEXT,
 * byte[] BLOB. The row id column is "Id".
 */
public final class TableInfo {

    public static final String ID_NAME = "Id";

    private final Class<?> mType;
    private final String mTableName;
    private final List<Field> mFields = new ArrayList<Field>();
    private final List<String> mColumnNames = new ArrayList<String>();
    private final List<String> mDefinitions = new ArrayList<String>();

    /** An empty layout; columns are added with addColumn (for callers with other annotations). */
    public TableInfo(Class<?> type, String tableName) {
        mType = type;
        mTableName = tableName;
    }

    /** Reads @Table and every @Column field of the class and its superclasses up to Model. */
    static TableInfo fromAnnotations(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        TableInfo info = new TableInfo(type, table != null ? table.name() : type.getSimpleName());
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = column.name().length() > 0 ? column.name() : field.getName();
                info.addColumn(field, name, column.notNull(), column.unique());
            }
        }
        return info;
    }

    public void addColumn(Field field, String name, boolean notNull, boolean unique) {
        field.setAccessible(true);
        StringBuilder def = new StringBuilder(name).append(' ').append(sqlType(field.getType()));
        // The conflict action is always FAIL here, while the library's @Column lets
        // onUniqueConflict and onNullConflict choose it, with FAIL as their default.
        if (unique) {
            def.append(" UNIQUE ON CONFLICT FAIL");
        }
        if (notNull) {
            def.append(" NOT NULL ON CONFLICT FAIL");
        }
        mFields.add(field);
        mColumnNames.add(name);
        mDefinitions.add(def.toString());
    }

    public Class<?> getType() {
        return mType;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(ID_NAME).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String def : mDefinitions) {
            sql.append(", ").append(def);
        }
        return sql.append(')').toString();
    }

    /** The column values of the object (not its id). */
    public ContentValues toContentValues(Object entity) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < mFields.size(); i++) {
            String name = mColumnNames.get(i);
            Object value = SQLiteUtils.toSqlValue(get(mFields.get(i), entity));
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /**
     * Sets the column fields from the cursor's current row. A NULL column sets object fields to
     * null and leaves primitive fields as they are.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadFromCursor(Object entity, Cursor cursor) {
        for (int i = 0; i < mFields.size(); i++) {
            Field field = mFields.get(i);
            int index = cursor.getColumnIndex(mColumnNames.get(i));
            if (index < 0) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (t.isPrimitive()) {
                    continue;
                }
                value = null;
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == byte[].class) {
                value = cursor.getBlob(index);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (t.isEnum()) {
                value = Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index));
            } else {
                // Each reference runs its own query and gives a new object, unlike the library,
                // whose Model.load first looks in its cache of loaded entities and returns the
                // object already held for that id.
                value = Model.load((Class<? extends Model>) t, cursor.getLong(index));
            }
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class
                || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        throw new IllegalArgumentException("No column type for " + t.getName());
    }
}
