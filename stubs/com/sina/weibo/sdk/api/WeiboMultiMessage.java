// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api;

/** A Weibo post made of parts; a part left null is not posted. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
