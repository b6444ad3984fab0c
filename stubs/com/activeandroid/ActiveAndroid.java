// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid;

/**
 * Opens one SQLite database (named by the Configuration) for all Model subclasses. Tables are
 * created from their annotations the first time a class is used on the open database.
 */
public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /**
     * Does nothing while a database is already initialized (as the library did); dispose() first to
     * switch to another one. loggingEnabled only switched the library's verbose log, which this
     * stand-in does not write.
     */
    public static void initialize(Configuration configuration, boolean loggingEnabled) {
        Cache.initialize(configuration);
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
