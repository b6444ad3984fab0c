// Stand-in for com.letv.android.sdk.main._S of the Letv video SDK (not served by any registry):
// the SDK's process-wide state: the playing activity, the app's playback callback and the video
// format the player asks for ("ios" plays the streamed m3u8 format, "no" local mp4/3gp files).
package com.letv.android.sdk.main;

import android.content.Context;

public class _S {
    public static Context context;

    private static _S instance;

    public BDVideoPartner.Callback cb;

    private String videoFormat = "ios";

    public static synchronized _S getInstance() {
        if (instance == null) {
            instance = new _S();
        }
        return instance;
    }

    public void registerCallBack(BDVideoPartner.Callback callback) {
        cb = callback;
    }

    public String getVideoFormat() {
        return videoFormat;
    }
}
