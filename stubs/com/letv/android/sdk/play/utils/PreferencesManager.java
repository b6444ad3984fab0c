// Stand-in for com.letv.android.sdk.play.utils.PreferencesManager of the Letv video SDK (not
// served by any registry): the player's settings (quality level 0 low, 1 normal, 2 original,
// 3 super; skipping of title and end; the touch volume), kept in memory for the process.
package com.letv.android.sdk.play.utils;

public class PreferencesManager {
    private static PreferencesManager instance;

    private int playLevel = 1;
    private int touchSound = -1;
    private boolean skip = false;

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    public int getPlayLevel() {
        return playLevel;
    }

    public void setPlayLevel(int level) {
        playLevel = level;
    }

    public String getPlayLow_zh() {
        return "流畅";
    }

    public String getPlayNormal_zh() {
        return "高清";
    }

    public String getPlayHigh_zh() {
        return "超清";
    }

    public boolean isSkip() {
        return skip;
    }

    public void setTouchSound(int volume) {
        touchSound = volume;
    }
}
