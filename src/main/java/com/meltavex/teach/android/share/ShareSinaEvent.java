package com.meltavex.teach.android.share;

import com.sina.weibo.sdk.api.share.BaseResponse;

/**
 * The Weibo app's answer to a share, posted on the default EventBus to the screen that started
 * the share.
 */
public class ShareSinaEvent {

    /**
     * Which screen the answer is for: 0 the invite tab (it sets ShareManager.sinaSharePending
     * before sharing), 1 the share sheet (ShareActivity). Each screen handles only its own code.
     */
    public int resultCode;

    public BaseResponse response;
}
