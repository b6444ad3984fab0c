// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelmsg;

/** A message shared through WeChat: a title, a description, a thumbnail and the shared object. */
public class WXMediaMessage {

    public String title;
    public String description;
    /** The thumbnail as JPEG or PNG bytes; WeChat takes at most 32 KB. */
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
