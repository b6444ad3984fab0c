// Stand-in for com.letv.android.sdk.main.BDVideoPartner of the Letv video SDK (not served by any
// registry): the SDK's entry class; callers use its playback event codes and callback type.
package com.letv.android.sdk.main;

public class BDVideoPartner {
    /** The player was left; the IVideo carries the position reached. */
    public static final int EVENT_PLAY_EXIT = 4;

    public interface Callback {
        void onEvent(int event, String name, IVideo video);
    }
}
