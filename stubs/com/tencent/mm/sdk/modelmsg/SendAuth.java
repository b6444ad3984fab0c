// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The WeChat sign-in request: the app asks WeChat for an authorization code. */
public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /** The permissions asked for, e.g. "snsapi_userinfo". */
        public String scope;
        /** Opaque text WeChat hands back with the code, so the app can match its request. */
        public String state;
    }
}
