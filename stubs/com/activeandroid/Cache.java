// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the open database and the table layout of each Model class.
 */
public final class Cache {

    private static Configuration sConfiguration;
    private static SQLiteDatabase sDatabase;
    /** Classes whose table exists in the open database. */
    private static final Set<Class<?>> sCreatedTables = new HashSet<Class<?>>();
    private static final Map<Class<?>, TableInfo> sTableInfos = new HashMap<Class<?>, TableInfo>();

    private Cache() {
    }

    static synchronized void initialize(Configuration configuration) {
        if (sConfiguration != null) {
            return;
        }
        sConfiguration = configuration;
    }

    static synchronized void dispose() {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sConfiguration = null;
        sCreatedTables.clear();
    }

    public static synchronized boolean isInitialized() {
        return sConfiguration != null;
    }

    /** The open database; throws when ActiveAndroid is not initialized. */
    public static synchronized SQLiteDatabase openDatabase() {
        if (sConfiguration == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            Context context = sConfiguration.getContext();
            sDatabase = context.openOrCreateDatabase(sConfiguration.getDatabaseName(),
                    Context.MODE_PRIVATE, null);
            sCreatedTables.clear();
        }
        return sDatabase;
    }

    /**
     * The open database, with the table of this class created if it is not there yet. The table
     * is created outside the lock (another thread's transaction may hold the connection), and is
     * only remembered as created outside a transaction, which could still roll it back.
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
