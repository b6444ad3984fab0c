package com.meltavex.teach.teacher.service.pay;

import com.meltavex.android.common.pay.cfg.IPayMethodsCfg;
import com.meltavex.android.common.pay.mobile.IMobilesmsConfig;
import com.meltavex.android.common.pay.net.IPayHttpServerConfig;

/**
 * 支付配置信息
 * 
 */
public class PayConfig implements IPayMethodsCfg, IMobilesmsConfig, IPayHttpServerConfig {
}
