// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api.share;

/** Base of the requests an app hands to IWeiboShareAPI.sendRequest. */
public abstract class BaseRequest {
    /** Opaque text the Weibo app hands back with its answer, so the app can match its request. */
    public String transaction;
}
