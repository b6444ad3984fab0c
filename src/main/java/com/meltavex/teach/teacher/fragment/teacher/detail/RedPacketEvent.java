/*
 * Carries a single index, which is -1 until someone assigns it.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

public class RedPacketEvent {
    public int index = -1;
}
