// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

/**
 * new Delete().from(X.class).where("col = ?", args).execute(); without where() every row goes.
 */
public final class Delete {

    private Class<? extends Model> mType;
    private final WhereClause mWhere = new WhereClause();

    public Delete() {
    }

    public Delete from(Class<? extends Model> table) {
        mType = table;
        return this;
    }

    public Delete where(String clause, Object... args) {
        mWhere.add(clause, args);
        return this;
    }

    /** Returns the number of rows deleted. */
    public int execute() {
        StringBuilder sql = new StringBuilder("DELETE FROM ")
                .append(Cache.getTableInfo(mType).getTableName());
        mWhere.appendTo(sql);
        return SQLiteUtils.execute(Cache.openDatabase(mType), sql.toString(),
                mWhere.getArguments().toArray());
    }
}
