/*
 * Event object with a single public int type, preset to -1 until a sender sets it.
 */
package com.meltavex.teach.teacher.fragment.teacher;

public class MineEvent {

    public int type = -1;

}
