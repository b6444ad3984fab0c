/*
 * Queues database work and runs it inside the event handler. sendDbRequest sends the DBRequest as
 * obj of a DB event. handlerMessage reads the request's argument, runs dbOperation on it,
 * optionally inside an ActiveAndroid transaction, then passes the argument and result to
 * onDbOperationFinish.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.sdk.talk.db.orm.ActiveAndroid;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;
import com.meltavex.sdk.talk.eventhandler.DBRequest;
import com.meltavex.sdk.talk.eventhandler.EventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.EventType;

public class DBEvent extends AbstractEvent {

    public DBEvent() {
    }

    public static void sendDbRequest(DBRequest dbrequest) {
        Message message = EventHandlerThread.getMessage(EventType.DB);
        message.obj = dbrequest;
        message.sendToTarget();
    }

    public void handlerMessage(Message message) {
        DBRequest dbrequest;
        Object arg;
        Object result;
        dbrequest = (DBRequest) message.obj;
        arg = dbrequest.getArg();
        // The transaction is marked successful only if dbOperation returns normally, and
        // endTransaction always runs. If dbOperation throws, onDbOperationFinish is never called.
        if (dbrequest.needTransaction()) {
            ActiveAndroid.beginTransaction();
            try {
                result = dbrequest.dbOperation(arg);
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        } else {
            result = dbrequest.dbOperation(arg);
        }
        dbrequest.onDbOperationFinish(arg, result);
    }
}
