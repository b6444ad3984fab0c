/*
 * Gets the outcome; AlipayExecutor sends empty info when successful.
 */
package com.meltavex.android.common.pay;

public interface IPayListener {
	public void onResult(boolean successful, String info);
}
