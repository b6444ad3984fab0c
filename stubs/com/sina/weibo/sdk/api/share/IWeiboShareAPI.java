// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api.share;

/** The app's handle on the Weibo app; made by WeiboShareSDK.createWeiboAPI. */
public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();
}
