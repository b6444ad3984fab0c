package com.meltavex.sdk.talk.db.orm.query;

import com.meltavex.sdk.talk.db.orm.Cache;

/**
 * new Select().from(X.class).where("col = ?", args).orderBy("col DESC").limit(n).offset(m)
 * .execute(), over the talk database: com.activeandroid's query on the talk tables.
 */
public final class Select extends com.activeandroid.query.Select {

    public Select() {
        super(Cache.TABLES);
    }
}
