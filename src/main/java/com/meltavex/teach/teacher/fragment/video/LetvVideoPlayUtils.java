/*
 * Starts Letv SDK playback of a video by id and title, but only when Methods.isNetworkAvailable
 * reports a connection.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.content.Context;

import com.letv.android.sdk.utp.PlayUtils;
import com.meltavex.teach.teacher.utils.Methods;

public class LetvVideoPlayUtils {

    public static void playVideo(Context ctx, String videoId, String videoTitle) {
        if (Methods.isNetworkAvailable(ctx, true)) {
            PlayUtils.playVideo(ctx, "LETV_SECRET_PLACEHOLDER", "LETV_ID_PLACEHOLDER", videoId, videoTitle, null, true, 0, "", "");
        }
    }
}
