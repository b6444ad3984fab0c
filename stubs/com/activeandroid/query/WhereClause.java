// Stands in for the ActiveAndroid library (com.activeandroid), which no registry serves.
package com.activeandroid.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The WHERE part shared by Select, Delete and Update; several where() calls are ANDed. */
final class WhereClause {

    private final StringBuilder mClause = new StringBuilder();
    private final List<Object> mArguments = new ArrayList<Object>();

    void add(String clause, Object[] args) {
        if (mClause.length() > 0) {
            mClause.insert(0, '(').append(") AND (").append(clause).append(')');
        } else {
            mClause.append(clause);
        }
        if (args != null) {
            mArguments.addAll(Arrays.asList(args));
        }
    }

    void appendTo(StringBuilder sql) {
        if (mClause.length() > 0) {
            sql.append(" WHERE ").append(mClause);
        }
    }

    List<Object> getArguments() {
        return mArguments;
    }
}
