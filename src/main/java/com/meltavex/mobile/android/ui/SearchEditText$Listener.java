/*
 * Callback fired when a touch lands in the clear area at the right end of the field.
 */
package com.meltavex.mobile.android.ui;

public interface SearchEditText$Listener {
	public abstract void onClearClick();
}
