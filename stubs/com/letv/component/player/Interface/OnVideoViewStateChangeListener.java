// Stand-in for com.letv.component.player.Interface.OnVideoViewStateChangeListener of the Letv video
// SDK (not served by any registry): receives the video view's STATE_* codes.
package com.letv.component.player.Interface;

public interface OnVideoViewStateChangeListener {
    void onChange(int state);
}
