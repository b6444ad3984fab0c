// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api.share;

/** The Weibo app's answer to a share request. */
public class BaseResponse {
    /** 0 shared, 1 cancelled, 2 failed. */
    public int errCode;
    public String errMsg;
}
