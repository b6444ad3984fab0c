// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelbase;

/** Base of the requests an app hands to IWXAPI.sendReq. */
public abstract class BaseReq {
}
