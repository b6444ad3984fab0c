// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * new Select().from(X.class).where("col = ?", args).orderBy("col DESC").limit(n).offset(m)
 * .execute(). The arguments are bound as SQL parameters (booleans as 1/0, enums by name, Models by
 * id).
 */
public class Select {

    private final Tables mTables;
    private Class<?> mType;
    private final WhereClause mWhere = new WhereClause();
    private String mOrderBy;
    private String mLimit;
    private String mOffset;

    public Select() {
        this(Cache.TABLES);
    }

    /** A query over the tables of another set of model classes. */
    protected Select(Tables tables) {
        mTables = tables;
    }

    public Select from(Class<?> table) {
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

    /** Rows to skip before the first one returned; needs limit(). */
    public Select offset(int offset) {
        mOffset = String.valueOf(offset);
        return this;
    }

    /** Every matching row, in orderBy order; an empty list when none match. */
    public <T> List<T> execute() {
        return SQLiteUtils.processCursor(mType, query("*", mLimit), mTables);
    }

    /** The first matching row, or null. */
    public <T> T executeSingle() {
        List<T> list = SQLiteUtils.processCursor(mType, query("*", "1"), mTables);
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
                .append(mTables.getTableName(mType));
        mWhere.appendTo(sql);
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
            if (mOffset != null) {
                sql.append(" OFFSET ").append(mOffset);
            }
        }
        return SQLiteUtils.rawQuery(mTables.openDatabase(mType), sql.toString(),
                mWhere.getArguments().toArray());
    }
}
