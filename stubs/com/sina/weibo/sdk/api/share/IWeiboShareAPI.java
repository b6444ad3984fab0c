// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

/** The app's handle on the Weibo app; made by WeiboShareSDK.createWeiboAPI. */
public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    /** Registers the app key with the Weibo app; false when the app could not take it. */
    boolean registerApp();

    /** Hands the request to the Weibo app; false when it was not sent. */
    boolean sendRequest(Activity activity, BaseRequest request);
}
