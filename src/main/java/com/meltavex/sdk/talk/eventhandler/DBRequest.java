package com.meltavex.sdk.talk.eventhandler;

/**
 * One unit of talk database work, run by DBEvent on the event thread. The constructor arg is
 * passed to both callbacks.
 */
public abstract class DBRequest {
    final Object kArg;

    public DBRequest(Object arg) {
        kArg = arg;
    }

    public Object getArg() {
        return kArg;
    }

    public abstract Object dbOperation(Object arg);

    public abstract void onDbOperationFinish(Object arg, Object result);

    /**
     * Override to return true to wrap dbOperation in a transaction.
     */
    public boolean needTransaction() {
        return false;
    }
}
