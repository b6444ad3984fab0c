/*
 * Stores the activity, app data and config passed to init, and gives subclasses an initialization
 * check and UI-thread posting.
 */
package com.meltavex.android.common.pay.base;

import android.app.Activity;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.android.common.pay.IPayConfig;
import com.meltavex.android.common.pay.IPayExecutor;

public abstract class BasePayExecutor implements IPayExecutor {
	public Activity activity;
	public IAppData appData;
	protected IPayConfig payConfig;
	private boolean initialized = false;

	/**
	 * Throws if init has not run, since activity would still be null.
	 */
	public void runOnUi(Runnable runnable) {
		checkInitialized();
		activity.runOnUiThread(runnable);
	}

	@Override
	public boolean init(Activity activity, IAppData appData,
			IPayConfig payConfig) {
		this.activity = activity;
		this.appData = appData;
		this.payConfig = payConfig;
		// init accepts any values, null included, and always returns true.
		initialized = true;
		return true;
	}

	public void checkInitialized() {
		if (!isInitialized()) {
			throw new IllegalStateException(this.getClass().getName()
					+ " not inited");
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

}
