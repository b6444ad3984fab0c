/*
 * Carries one int state that starts at -1 until a caller sets it.
 */
package com.meltavex.teach.teacher.fragment.wallet;

public class WalletDataEvent {
	public int state = -1;
}
