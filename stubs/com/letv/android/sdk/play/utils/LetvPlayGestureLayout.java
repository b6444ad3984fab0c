// Stand-in for com.letv.android.sdk.play.utils.LetvPlayGestureLayout of the Letv video SDK (not
// served by any registry): the layer over the player that takes volume, brightness and seek
// gestures. The stand-in is a plain FrameLayout and handles no gestures.
package com.letv.android.sdk.play.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LetvPlayGestureLayout extends FrameLayout {
    public LetvPlayGestureLayout(Context context) {
        super(context);
    }

    public LetvPlayGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
