/*
 * Runs one payment method: init is called with the activity, app data and config before pay, which
 * reports the outcome to the listener.
 */
package com.meltavex.android.common.pay;

import android.app.Activity;

public interface IPayExecutor {
	/**
	 * @param payConfig 支付的配置信息，开发者需要继承IPayConfig，并填写相关信息
	 */
	public boolean init(Activity activity, IAppData appData, IPayConfig payConfig);
	public void pay(String orderNo, int amountInYuan, int payType, String notifyUrl, IPayListener listener);
}
