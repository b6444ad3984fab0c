/*
 * Moves database requests onto the single business event thread. sendDbRequest wraps a request in
 * a DB message, and handlerMessage runs its dbOperation there. The call runs inside an
 * ActiveAndroid transaction only when needTransaction is true, and onDbOperationFinish then runs
 * on the same thread.
 */
package com.meltavex.teach.teacher.dao.event;

import android.os.Message;

import com.activeandroid.ActiveAndroid;

public class BusinessDBEvent extends BusinessEvent {
	public static void sendDbRequest(BusinessDBRequest dbRequest) {
		Message msg = BusinessEventHandlerThread.obtainMessage(BusinessEventType.DB);
		msg.obj = dbRequest;
		msg.sendToTarget();
	}

	@Override
	public void handlerMessage(Message msg) {
		BusinessDBRequest dbRequest = (BusinessDBRequest) msg.obj;
		Object arg = dbRequest.getArg();

		Object result = null;
		if (dbRequest.needTransaction()) {
			ActiveAndroid.beginTransaction();
			try {
				result = dbRequest.dbOperation(arg);
				// Reached only when dbOperation returns normally, so an exception ends the
				// transaction without committing it.
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
		} else {
			result = dbRequest.dbOperation(arg);
		}

		dbRequest.onDbOperationFinish(arg, result);
	}
}
