// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * new Select().from(X.class).where("col = ?", args).orderBy("col DESC").limit(n).execute().
 * The arguments are bound as SQL parameters (booleans as 1/0, enums by name, Models by id).
 */
public final class Select {

    private Class<? extends Model> mType;
    private final WhereClause mWhere = new WhereClause();
    private String mOrderBy;
    private String mLimit;

    public Select() {
    }

    public Select from(Class<? extends Model> table) {
        mType = table;
        return this;
    }

    public Select where(String clause, Object... args) {
        mWhere.add(clause, args);
        return this;
    }

    public Select orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public Select limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /** Every matching row, in orderBy order; an empty list when none match. */
    public <T extends Model> List<T> execute() {
        return SQLiteUtils.processCursor(mType, query("*", mLimit));
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> list = SQLiteUtils.processCursor(mType, query("*", "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The number of matching rows. */
    public int count() {
        Cursor cursor = query("COUNT(*)", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(String columns, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(Cache.getTableInfo(mType).getTableName());
        mWhere.appendTo(sql);
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return SQLiteUtils.rawQuery(Cache.openDatabase(mType), sql.toString(),
                mWhere.getArguments().toArray());
    }
}
