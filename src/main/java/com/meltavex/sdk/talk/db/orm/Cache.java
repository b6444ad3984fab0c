package com.meltavex.sdk.talk.db.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Database;
import com.activeandroid.query.Tables;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the talk database (a file of its own, apart from the app's com.activeandroid database) and
 * the table layout of each talk Model class. Tables are created the first time a class is used on
 * the open database.
 */
public final class Cache {

    private static final Database sDatabase = new Database();
    private static final Map<Class<?>, TableInfo> sTableInfos = new HashMap<Class<?>, TableInfo>();

    /** Where the talk queries find the tables of the talk Model classes. */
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

    /** Does nothing while a database is already set; dispose() first to switch to another one. */
    static void initialize(Context context, String databaseName) {
        sDatabase.initialize(context, databaseName);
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
