// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

import android.content.Context;

/**
 * What ActiveAndroid.initialize needs: the context and the database file name.
 */
public class Configuration {

    /** The library's default name when none is set. */
    static final String DEFAULT_DATABASE_NAME = "Application.db";

    private final Context mContext;
    private final String mDatabaseName;

    private Configuration(Context context, String databaseName) {
        mContext = context;
        mDatabaseName = databaseName;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public static class Builder {
        private final Context mContext;
        private String mDatabaseName;

        public Builder(Context context) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
        }

        public Builder setDatabaseName(String databaseName) {
            mDatabaseName = databaseName;
            return this;
        }

        public Configuration create() {
            return new Configuration(mContext,
                    mDatabaseName != null ? mDatabaseName : DEFAULT_DATABASE_NAME);
        }
    }
}
