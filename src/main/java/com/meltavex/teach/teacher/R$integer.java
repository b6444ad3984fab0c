/*
 * Holds a single integer resource identifier: type 0x0a, entry 0.
 */
package com.meltavex.teach.teacher;

public final class R$integer {
	public static final int abc_max_action_buttons = 0x7f0a0000;
}
