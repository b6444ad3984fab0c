// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. No WeChat app
// is installed where this stand-in runs, so its IWXAPI reports that and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** checkSignature made the SDK verify the WeChat app's signature; there is no app to verify. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static final class NoWeChatApi implements IWXAPI {
        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
