package com.meltavex.sdk.talk.db.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltavex.sdk.talk.db.orm.annotation.Column;
import com.meltavex.sdk.talk.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout of a talk table, read from the talk annotations. Plain columns (numbers, booleans,
 * strings, enums, dates, bytes) are mapped by com.activeandroid.TableInfo; columns holding another
 * talk Model are stored here as that row's id (INTEGER) and loaded back by id.
 */
public final class TableInfo {

    public static final String ID_NAME = com.activeandroid.TableInfo.ID_NAME;

    private final com.activeandroid.TableInfo mColumns;
    private final List<Field> mReferenceFields = new ArrayList<Field>();
    private final List<String> mReferenceNames = new ArrayList<String>();
    private final List<String> mReferenceDefinitions = new ArrayList<String>();

    private TableInfo(Class<?> type, String tableName) {
        mColumns = new com.activeandroid.TableInfo(type, tableName);
    }

    /** Reads @Table and every @Column field of the class and its superclasses up to Model. */
    @SuppressWarnings("unchecked")
    static TableInfo fromAnnotations(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        TableInfo info = new TableInfo(type, table != null ? table.value() : type.getSimpleName());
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
                String name = column.value().length() > 0 ? column.value() : field.getName();
                if (Model.class.isAssignableFrom(field.getType())) {
                    info.addReference(field, name, column.notNull(), column.unique());
                } else {
                    info.mColumns.addColumn(field, name, column.notNull(), column.unique());
                }
            }
        }
        return info;
    }

    private void addReference(Field field, String name, boolean notNull, boolean unique) {
        field.setAccessible(true);
        StringBuilder def = new StringBuilder(name).append(" INTEGER");
        if (unique) {
            def.append(" UNIQUE ON CONFLICT FAIL");
        }
        if (notNull) {
            def.append(" NOT NULL ON CONFLICT FAIL");
        }
        mReferenceFields.add(field);
        mReferenceNames.add(name);
        mReferenceDefinitions.add(def.toString());
    }

    public String getTableName() {
        return mColumns.getTableName();
    }

    public String getCreateSql() {
        String sql = mColumns.getCreateSql();
        if (mReferenceDefinitions.isEmpty()) {
            return sql;
        }
        // The plain layout ends with ')': the reference columns go in before it.
        StringBuilder all = new StringBuilder(sql.substring(0, sql.length() - 1));
        for (String def : mReferenceDefinitions) {
            all.append(", ").append(def);
        }
        return all.append(')').toString();
    }

    /** The column values of the model (not its id); an unsaved reference is stored as NULL. */
    public ContentValues toContentValues(Model entity) {
        ContentValues values = mColumns.toContentValues(entity);
        for (int i = 0; i < mReferenceFields.size(); i++) {
            Model reference = (Model) get(mReferenceFields.get(i), entity);
            Long id = reference != null ? reference.getId() : null;
            if (id == null) {
                values.putNull(mReferenceNames.get(i));
            } else {
                values.put(mReferenceNames.get(i), id);
            }
        }
        return values;
    }

    /** Sets the column fields from the cursor's current row; references are loaded by id. */
    @SuppressWarnings("unchecked")
    public void loadFromCursor(Model entity, Cursor cursor) {
        mColumns.loadFromCursor(entity, cursor);
        for (int i = 0; i < mReferenceFields.size(); i++) {
            Field field = mReferenceFields.get(i);
            int index = cursor.getColumnIndex(mReferenceNames.get(i));
            if (index < 0) {
                continue;
            }
            Model reference = null;
            if (!cursor.isNull(index)) {
                reference = Model.load((Class<? extends Model>) field.getType(), ID_NAME + " = ?",
                        cursor.getLong(index));
            }
            try {
                field.set(entity, reference);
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
}
