package com.meltavex.sdk.talk.db.orm.query;

import com.activeandroid.util.SQLiteUtils;
import com.meltavex.sdk.talk.db.orm.Cache;
import com.meltavex.sdk.talk.db.orm.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * new Update(X.class).set("col = ?", value).where("other = ?", args).execute(); the set
 * arguments are bound before the where arguments.
 */
public final class Update {

    private final Class<? extends Model> mType;
    private String mSet;
    private final List<Object> mArguments = new ArrayList<Object>();
    private String mWhere;

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    public Update set(String set, Object... args) {
        mSet = set;
        mArguments.addAll(Arrays.asList(args));
        return this;
    }

    /** Called after set(), so its arguments follow the set arguments. */
    public Update where(String clause, Object... args) {
        mWhere = clause;
        mArguments.addAll(Arrays.asList(args));
        return this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        StringBuilder sql = new StringBuilder("UPDATE ")
                .append(Cache.getTableInfo(mType).getTableName()).append(" SET ").append(mSet);
        if (mWhere != null) {
            sql.append(" WHERE ").append(mWhere);
        }
        return SQLiteUtils.execute(Cache.openDatabase(mType), sql.toString(), mArguments.toArray());
    }
}
