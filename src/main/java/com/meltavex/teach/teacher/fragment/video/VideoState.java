/*
 * Processing status of an uploaded video, with a numeric code and display text. fromCode looks the
 * code up in a map filled once when the enum loads, and returns Unknown for a code with no
 * constant, such as 15.
 */
package com.meltavex.teach.teacher.fragment.video;

import java.util.HashMap;
import java.util.Map;

public enum VideoState {
    Unknown(0, "审核中"), Normal(10, ""), ProcessFailed(20, "审核失败"), Processing(30, "审核中");

    public final int code;

    public final String mState;

    static Map valueMap = new HashMap();

    VideoState(int code, String state) {
        this.code = code;
        this.mState = state;
    }

    static {
        for (VideoState status : VideoState.values()) {
            valueMap.put(status.code, status);
        }
    }

    public static VideoState fromCode(int code) {
        VideoState state = (VideoState) valueMap.get(code);
        if (null == state) {
            return VideoState.Unknown;
        }
        return state;
    }
}
