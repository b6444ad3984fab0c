package com.meltavex.sdk.talk.db.orm.query;

import com.meltavex.sdk.talk.db.orm.Cache;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.db.orm.util.SQLiteUtils;

import java.util.List;

/**
 * new Select().from(X.class).where("col = ?", args).orderBy("col DESC").limit(n).offset(m)
 * .execute(). The arguments are bound as SQL parameters (booleans as 1/0, enums by name).
 */
public final class Select {

    private Class<? extends Model> mType;
    private String mWhere;
    private Object[] mArguments;
    private String mOrderBy;
    private String mLimit;
    private String mOffset;

    public Select() {
    }

    public Select from(Class<? extends Model> table) {
        mType = table;
        return this;
    }

    public Select where(String clause, Object... args) {
        mWhere = clause;
        mArguments = args;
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
    public <T extends Model> List<T> execute() {
        return SQLiteUtils.processCursor(mType, query(mLimit));
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> list = SQLiteUtils.processCursor(mType, query("1"));
        return list.isEmpty() ? null : list.get(0);
    }

    private android.database.Cursor query(String limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ")
                .append(Cache.getTableInfo(mType).getTableName());
        if (mWhere != null) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
            if (mOffset != null) {
                sql.append(" OFFSET ").append(mOffset);
            }
        }
        return com.activeandroid.util.SQLiteUtils.rawQuery(Cache.openDatabase(mType),
                sql.toString(), mArguments);
    }
}
