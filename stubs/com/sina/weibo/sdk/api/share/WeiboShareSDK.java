// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves. No Weibo app is
// installed where this stand-in runs, so its IWeiboShareAPI says so.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }
        };
    }
}
