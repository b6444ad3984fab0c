package com.meltavex.sdk.talk.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the talk database (a file of its own, apart from the app's com.activeandroid database) and
 * the table layout of each talk Model class. Tables are created the first time a class is used on
 * the open database.
 */
public final class Cache {

    private static Context sContext;
    private static String sDatabaseName;
    private static SQLiteDatabase sDatabase;
    /** Classes whose table exists in the open database. */
    private static final Set<Class<?>> sCreatedTables = new HashSet<Class<?>>();
    private static final Map<Class<?>, TableInfo> sTableInfos = new HashMap<Class<?>, TableInfo>();

    private Cache() {
    }

    /** Does nothing while a database is already set; dispose() first to switch to another one. */
    static synchronized void initialize(Context context, String databaseName) {
        if (sContext != null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sDatabaseName = databaseName;
    }

    static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sContext = null;
        sDatabaseName = null;
        sCreatedTables.clear();
    }

    /** The open database; throws when ActiveAndroid is not initialized. */
    public static synchronized SQLiteDatabase openDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("talk database is not initialized");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase(sDatabaseName, Context.MODE_PRIVATE, null);
            sCreatedTables.clear();
        }
        return sDatabase;
    }

    /**
     * The open database, with the table of this class created if it is not there yet. As in
     * com.activeandroid.Cache, the table is only remembered as created outside a transaction.
     */
    public static SQLiteDatabase openDatabase(Class<? extends Model> type) {
        SQLiteDatabase db;
        synchronized (Cache.class) {
            db = openDatabase();
            if (sCreatedTables.contains(type)) {
                return db;
            }
        }
        db.execSQL(getTableInfo(type).getCreateSql());
        if (!db.inTransaction()) {
            synchronized (Cache.class) {
                if (db == sDatabase) {
                    sCreatedTables.add(type);
                }
            }
        }
        return db;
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
