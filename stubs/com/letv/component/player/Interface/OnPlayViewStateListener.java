// Stand-in for com.letv.component.player.Interface.OnPlayViewStateListener of the Letv video SDK
// (not served by any registry): life of the player's view.
package com.letv.component.player.Interface;

public interface OnPlayViewStateListener {
    void onPlayViewCreate();

    void onPlayViewChanged();

    /** The view is going; playback stood at currentPosition of totalTime (ms). */
    void onPlayViewDestroyed(int currentPosition, int totalTime);
}
