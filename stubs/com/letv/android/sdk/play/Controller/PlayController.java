// Stand-in for com.letv.android.sdk.play.Controller.PlayController of the Letv video SDK (not
// served by any registry): the base of the player's controllers: the playing activity and how
// the player was launched (0 a cloud video; other modes are the SDK's catalogue).
package com.letv.android.sdk.play.Controller;

import android.app.Activity;

public abstract class PlayController {
    private final Activity activity;
    private final int launchMode;

    protected PlayController(Activity activity, int launchMode) {
        this.activity = activity;
        this.launchMode = launchMode;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getLaunchMode() {
        return launchMode;
    }
}
