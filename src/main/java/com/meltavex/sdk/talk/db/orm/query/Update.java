package com.meltavex.sdk.talk.db.orm.query;

import com.meltavex.sdk.talk.db.orm.Cache;
import com.meltavex.sdk.talk.db.orm.Model;

/**
 * new Update(X.class).set("col = ?", value).where("other = ?", args).execute(), over the talk
 * database: com.activeandroid's update on the talk tables.
 */
public final class Update extends com.activeandroid.query.Update {

    public Update(Class<? extends Model> table) {
        super(Cache.TABLES, table);
    }
}
