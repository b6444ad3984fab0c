// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * One SQLite database file, opened on first use, with the table of each model class created the
 * first time the class is used on it. Cache holds the app's; the chat SDK's copy of this library
 * (com.meltavex.sdk.talk.db.orm) holds a database of its own.
 */
public final class Database {

    private Context mContext;
    private String mName;
    private SQLiteDatabase mDatabase;
    /** Classes whose table exists in the open database. */
    private final Set<Class<?>> mCreatedTables = new HashSet<Class<?>>();

    /** Does nothing while a database is already set; dispose() first to switch to another one. */
    public synchronized void initialize(Context context, String name) {
        if (mContext != null) {
            return;
        }
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        mName = name;
    }

    public synchronized void dispose() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        mDatabase = null;
        mContext = null;
        mName = null;
        mCreatedTables.clear();
    }

    /** The open database; throws when it is not initialized. */
    public synchronized SQLiteDatabase open() {
        if (mContext == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mContext.openOrCreateDatabase(mName, Context.MODE_PRIVATE, null);
            mCreatedTables.clear();
        }
        return mDatabase;
    }

    /**
     * The open database, with the class's table created by createSql if it is not there yet. The
     * table is created outside the lock (another thread's transaction may hold the connection),
     * and is only remembered as created outside a transaction, which could still roll it back.
     */
    public SQLiteDatabase open(Class<?> type, String createSql) {
        SQLiteDatabase db;
        synchronized (this) {
            db = open();
            if (mCreatedTables.contains(type)) {
                return db;
            }
        }
        db.execSQL(createSql);
        if (!db.inTransaction()) {
            synchronized (this) {
                if (db == mDatabase) {
                    mCreatedTables.add(type);
                }
            }
        }
        return db;
    }
}
