// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Its IWXAPI
// reports the WeChat app installed when the package manager has it, as the app checks the Renren
// app; there is no WeChat to hand a request to, so it sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.meltavex.teach.teacher.utils.Methods;
import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    /** The WeChat app's package. */
    static final String PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** checkSignature made the SDK verify the WeChat app's signature; the stand-in verifies none. */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return Methods.isPackageInstalled(context, PACKAGE);
            }

            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
