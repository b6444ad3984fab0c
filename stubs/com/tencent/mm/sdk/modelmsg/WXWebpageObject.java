// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelmsg;

/** A web page shared through WeChat, by its address. */
public class WXWebpageObject {

    public String webpageUrl;
}
