// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves. Its
// IWeiboShareAPI reports the Weibo app installed when the package manager has it, as the app checks
// the Renren app; there is no Weibo to hand a request to, so it sends nothing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.meltavex.teach.teacher.utils.Methods;

public final class WeiboShareSDK {

    /** The Weibo app's package. */
    static final String PACKAGE = "com.sina.weibo";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return Methods.isPackageInstalled(context, PACKAGE);
            }

            @Override
            public boolean registerApp() {
                return isWeiboAppInstalled();
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }
        };
    }
}
