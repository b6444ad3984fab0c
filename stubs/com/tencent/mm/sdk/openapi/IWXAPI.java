// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on the WeChat app; made by WXAPIFactory.createWXAPI. */
public interface IWXAPI {

    boolean isWXAppInstalled();

    /** Registers the app id with WeChat; false when WeChat could not take it. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);
}
