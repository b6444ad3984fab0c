// Stands in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The WeChat share request: the app hands WeChat a message for a chat or for Moments. */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** Share into a chat the user picks. */
        public static final int WXSceneSession = 0;
        /** Share to the user's Moments. */
        public static final int WXSceneTimeline = 1;

        /** Opaque text WeChat hands back with its answer, so the app can match its request. */
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
