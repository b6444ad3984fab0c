/*
 * Event carrying one course packet index, which is -1 until assigned.
 */
package com.meltavex.teach.teacher.fragment.wallet;

public class CoursePacketEvent {
	public int packetIndex = -1;
}
