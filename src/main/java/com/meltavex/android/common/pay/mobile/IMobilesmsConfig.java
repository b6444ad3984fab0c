package com.meltavex.android.common.pay.mobile;

import com.meltavex.android.common.pay.IPayConfig;

/**
 * Configuration of paying by mobile SMS; the app's pay configuration implements it so that method
 * can find it through PayManager.getConfig.
 */
public interface IMobilesmsConfig extends IPayConfig {
}
