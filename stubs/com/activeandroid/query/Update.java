// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * new Update(X.class).set("col = ?", value).where("other = ?", args).execute(); the set
 * arguments are bound before the where arguments.
 */
public class Update {

    private final Tables mTables;
    private final Class<?> mType;
    private String mSet;
    private final List<Object> mSetArguments = new ArrayList<Object>();
    private final WhereClause mWhere = new WhereClause();

    public Update(Class<?> table) {
        this(Cache.TABLES, table);
    }

    /** An update of a table of another set of model classes. */
    protected Update(Tables tables, Class<?> table) {
        mTables = tables;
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
                .append(mTables.getTableName(mType)).append(" SET ").append(mSet);
        mWhere.appendTo(sql);
        List<Object> args = new ArrayList<Object>(mSetArguments);
        args.addAll(mWhere.getArguments());
        return SQLiteUtils.execute(mTables.openDatabase(mType), sql.toString(), args.toArray());
    }
}
