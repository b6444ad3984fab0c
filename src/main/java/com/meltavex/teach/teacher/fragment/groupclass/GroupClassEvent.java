/*
 * Pairs an event type code, -1 by default, with the group class the event concerns.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

public class GroupClassEvent {
	
	public int eventType = -1;
	
	/**
	 * 发生事件的班课实例
	 */
	GroupClass groupClass = new GroupClass();
}
