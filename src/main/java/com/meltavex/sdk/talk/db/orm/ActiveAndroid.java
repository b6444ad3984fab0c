package com.meltavex.sdk.talk.db.orm;

import android.content.Context;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.db.orm.util.Log;

/**
 * Opens the talk database for the talk Model classes. It is a file of its own per signed-in
 * user ("talk_<uid>.db"), separate from the app's com.activeandroid database.
 */
public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /**
     * Uses the TalkManager user set just before (TalkManager.initUserInfo). Does nothing while a
     * database is already open; dispose() first to switch users.
     */
    public static void initialize(Context context, boolean loggingEnabled) {
        Log.setEnabled(loggingEnabled);
        Cache.initialize(context, "talk_" + TalkManager.INSTANCE.getUserId() + ".db");
        Log.v("talk_db", "initialized");
    }

    /** Closes the database; queries fail until initialize is called again. */
    public static void dispose() {
        Cache.dispose();
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }
}
