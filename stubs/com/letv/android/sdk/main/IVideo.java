// Stand-in for com.letv.android.sdk.main.IVideo of the Letv video SDK (not served by any
// registry): what a playback event reports about the video, in milliseconds.
package com.letv.android.sdk.main;

public class IVideo {
    public int mCurrentTime;
    public int mTotalTime;
}
