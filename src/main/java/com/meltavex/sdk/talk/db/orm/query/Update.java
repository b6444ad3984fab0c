package com.meltavex.sdk.talk.db.orm.query;

import com.activeandroid.util.SQLiteUtils;
import com.meltavex.sdk.talk.db.orm.Cache;
import com.meltavex.sdk.talk.db.orm.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * new Update(X.class).set("col = ?", value).where("other = ?", args).execute(); the set
 * arguments are bound before the where arguments. Several where() calls are ANDed.
 */
public final class Update {

    private final Class<? extends Model> mType;
    private String mSet;
    private final List<Object> mSetArguments = new ArrayList<Object>();
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mWhereArguments = new ArrayList<Object>();

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    public Update set(String set, Object... args) {
        mSet = set;
        mSetArguments.clear();
        if (args != null) {
            mSetArguments.addAll(Arrays.asList(args));
        }
        return this;
    }

    public Update where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.insert(0, '(').append(") AND (").append(clause).append(')');
        } else {
            mWhere.append(clause);
        }
        if (args != null) {
            mWhereArguments.addAll(Arrays.asList(args));
        }
        return this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        StringBuilder sql = new StringBuilder("UPDATE ")
                .append(Cache.getTableInfo(mType).getTableName()).append(" SET ").append(mSet);
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        List<Object> args = new ArrayList<Object>(mSetArguments);
        args.addAll(mWhereArguments);
        return SQLiteUtils.execute(Cache.openDatabase(mType), sql.toString(), args.toArray());
    }
}
