/*
 * Each constant's ordinal is its message what value, and each constant holds the one handler for
 * that type.
 */
package com.meltavex.teach.teacher.dao.event;

public enum BusinessEventType {
	DB(new BusinessDBEvent());

	final BusinessEvent handler;

	BusinessEventType(BusinessEvent handler) {
		this.handler = handler;
	}
}
