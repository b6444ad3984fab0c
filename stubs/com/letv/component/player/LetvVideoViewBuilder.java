// Stand-in for com.letv.component.player.LetvVideoViewBuilder of the Letv video SDK (not served
// by any registry): makes the video view for a stream type. No renderer is rebuilt: every type
// gets the tree's VideoViewH264m3u8, which plays through the platform MediaPlayer.
package com.letv.component.player;

import android.content.Context;

import com.letv.component.player.videoview.VideoViewH264m3u8;

public class LetvVideoViewBuilder {

    public enum Type {
        MOBILE_H264_MP4,
        MOBILE_H264_M3U8
    }

    private static LetvVideoViewBuilder instance;

    public static synchronized LetvVideoViewBuilder getInstants() {
        if (instance == null) {
            instance = new LetvVideoViewBuilder();
        }
        return instance;
    }

    public LetvMediaPlayerControl build(Context context, Type type) {
        return new VideoViewH264m3u8(context);
    }
}
