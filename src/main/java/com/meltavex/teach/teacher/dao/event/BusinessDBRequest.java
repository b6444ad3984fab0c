/*
 * Holds one argument fixed at construction and passes it to both dbOperation and
 * onDbOperationFinish; there is no transaction unless needTransaction is overridden.
 */
package com.meltavex.teach.teacher.dao.event;

public abstract class BusinessDBRequest {
	final Object kArg;

	public BusinessDBRequest(Object arg) {
		kArg = arg;
	}

	public Object getArg() {
		return kArg;
	}

	public abstract Object dbOperation(Object arg);

	public abstract void onDbOperationFinish(Object arg, Object result);

	public boolean needTransaction() {
		return false;
	}
}
