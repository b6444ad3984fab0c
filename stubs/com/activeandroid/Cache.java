// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Tables;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the open database and the table layout of each Model class.
 */
public final class Cache {

    private static final Database sDatabase = new Database();
    private static final Map<Class<?>, TableInfo> sTableInfos = new HashMap<Class<?>, TableInfo>();

    /** Where the queries find the tables of the Model classes. */
    @SuppressWarnings("unchecked")
    public static final Tables TABLES = new Tables() {
        @Override
        public String getTableName(Class<?> type) {
            return getTableInfo((Class<? extends Model>) type).getTableName();
        }

        @Override
        public SQLiteDatabase openDatabase(Class<?> type) {
            return Cache.openDatabase((Class<? extends Model>) type);
        }

        @Override
        public void loadFromCursor(Object entity, Cursor cursor) {
            ((Model) entity).loadFromCursor(cursor);
        }
    };

    private Cache() {
    }

    static void initialize(Configuration configuration) {
        sDatabase.initialize(configuration.getContext(), configuration.getDatabaseName());
    }

    static void dispose() {
        sDatabase.dispose();
    }

    /** The open database; throws when ActiveAndroid is not initialized. */
    public static SQLiteDatabase openDatabase() {
        return sDatabase.open();
    }

    /** The open database, with the table of this class created if it is not there yet. */
    public static SQLiteDatabase openDatabase(Class<? extends Model> type) {
        return sDatabase.open(type, getTableInfo(type).getCreateSql());
    }

    /** The table layout read from the class's annotations (needs no database). */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sTableInfos.get(type);
        if (info == null) {
            info = TableInfo.fromAnnotations(type);
            sTableInfos.put(type, info);
        }
        return info;
    }
}
