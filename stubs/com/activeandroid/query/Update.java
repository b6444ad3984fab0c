// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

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
    private final List<Object> mSetArguments = new ArrayList<Object>();
    private final WhereClause mWhere = new WhereClause();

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
        mWhere.add(clause, args);
        return this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        StringBuilder sql = new StringBuilder("UPDATE ")
                .append(Cache.getTableInfo(mType).getTableName()).append(" SET ").append(mSet);
        mWhere.appendTo(sql);
        List<Object> args = new ArrayList<Object>(mSetArguments);
        args.addAll(mWhere.getArguments());
        return SQLiteUtils.execute(Cache.openDatabase(mType), sql.toString(), args.toArray());
    }
}
