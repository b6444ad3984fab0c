package com.meltavex.android.common.pay;

/**
 * 每个支付方式的配置，继承该接口，方便IPayExecutor获取对应的配置
 */
public interface IPayConfig {

}
