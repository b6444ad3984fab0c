package com.meltavex.android.common.pay.cfg;

import com.meltavex.android.common.pay.IPayConfig;

/**
 * Configuration of the pay methods offered; the app's pay configuration implements it so the
 * methods can find it through PayManager.getConfig.
 */
public interface IPayMethodsCfg extends IPayConfig {
}
