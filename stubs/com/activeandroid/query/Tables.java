// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Where Select and Update find a model class's table: the app's models in Cache's database
 * (Cache.TABLES), the chat SDK's copy of this library in its own.
 */
public interface Tables {
    String getTableName(Class<?> type);

    /** The open database, with the class's table created. */
    SQLiteDatabase openDatabase(Class<?> type);

    /** Sets the id and fields of a new object of the class from the cursor's current row. */
    void loadFromCursor(Object entity, Cursor cursor);
}
