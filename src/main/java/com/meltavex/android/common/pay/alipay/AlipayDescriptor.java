/*
 * Describes the Alipay method for the chooser: a fixed label, the ali_logo drawable and one shared
 * AlipayExecutor.
 */
package com.meltavex.android.common.pay.alipay;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.IPayExecutor;
import com.meltavex.android.common.pay.R;

public class AlipayDescriptor implements IPayDescriptor {
	@Override
	public String getName() {
		return "支付宝支付";
	}

	@Override
	public int getIconResId() {
		return R.drawable.ali_logo;
	}

	/**
	 * Every descriptor returns the same executor, created when the holder is first used, so the
	 * state set by init is shared across descriptors.
	 */
	@Override
	public IPayExecutor getExecutor() {
		return AlipayDescriptor.LazyLoader.getInstance();
	}
	
	static final class LazyLoader {
        private static final AlipayExecutor instance = new AlipayExecutor();

        private LazyLoader() {
        }

        public static AlipayExecutor getInstance() {
            return instance;
        }
    }
}
