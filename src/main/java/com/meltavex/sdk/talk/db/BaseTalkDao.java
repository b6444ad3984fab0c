package com.meltavex.sdk.talk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.sdk.talk.db.orm.Cache;

/**
 * Raw SQL over the talk tables (history, contact, session), for what the query builders do not
 * cover (aggregates, single values).
 */
public class BaseTalkDao {

    /** The talk database with every talk table created, so raw SQL may name any of them. */
    protected static SQLiteDatabase openDatabase() {
        Cache.openDatabase(Contact.class);
        Cache.openDatabase(Session.class);
        return Cache.openDatabase(MessageHistory.class);
    }

    /**
     * The first column of the first row as a long, e.g. for "select MAX(msg_key) ..." or
     * "select COUNT(*) ...". 0 when there is no row or the value is NULL.
     */
    public static long queryLong(String sql, String[] args) {
        Cursor cursor = openDatabase().rawQuery(sql, args);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return 0L;
        } finally {
            cursor.close();
        }
    }
}
