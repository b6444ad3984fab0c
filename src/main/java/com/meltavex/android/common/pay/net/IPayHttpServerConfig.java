package com.meltavex.android.common.pay.net;

import com.meltavex.android.common.pay.IPayConfig;

/**
 * Configuration of the pay server PayHttp talks to; the app's pay configuration implements it so
 * it can be found through PayManager.getConfig.
 */
public interface IPayHttpServerConfig extends IPayConfig {
}
