/*
 * Moves a DBRequest's completion onto the main thread: onDbOperationFinish, called after
 * dbOperation, posts onDbOperationFinishInUI with the same arg and result to a handler bound to
 * the main looper.
 */
package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;

/**
 * A request whose completion callback runs on the main thread instead of the event thread.
 */
public abstract class DBInUiRequest extends DBRequest {
    final Handler kUIHandler = new Handler(Looper.getMainLooper());

    public DBInUiRequest(Object arg) {
        super(arg);
    }

    @Override
    public final void onDbOperationFinish(final Object arg, final Object result) {
        kUIHandler.post(new Runnable() {

            @Override
            public void run() {
                // Any Throwable from the callback is printed here rather than propagating out of
                // the main thread's message loop.
                try {
                    onDbOperationFinishInUI(arg, result);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void onDbOperationFinishInUI(Object arg, Object result);
}
