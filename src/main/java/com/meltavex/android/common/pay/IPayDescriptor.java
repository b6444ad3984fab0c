/*
 * A payment method's label, icon resource and executor.
 */
package com.meltavex.android.common.pay;

public interface IPayDescriptor {
	public String getName();
	public int getIconResId();
	public IPayExecutor getExecutor();
}
