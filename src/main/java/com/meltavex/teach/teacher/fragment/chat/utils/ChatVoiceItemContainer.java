/*
 * Layout that forces its width to grow linearly with a voice clip's length, between 20% and 40% of
 * AppInfo.shortSide.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mobile.android.utils.AppInfo;

/**
 * 类功能描述：按语音时长设置语音显示item的宽度
 */
public class ChatVoiceItemContainer extends RelativeLayout {
    /**
     * Computed when the class loads. If shortSide is still below 10 at that point, computeWidth
     * recomputes both bounds from the display width.
     */
    private static double minWidth = AppInfo.shortSide * 0.2;
    private static double maxWidth = AppInfo.shortSide * 0.4;
    private int seconds = 2;

    public ChatVoiceItemContainer(Context context) {
        super(context);
    }

    public ChatVoiceItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int computeWidth() {
        if (AppInfo.shortSide < 10) {
            AppInfo.shortSide = getResources().getDisplayMetrics().widthPixels;
            maxWidth = AppInfo.shortSide * 0.4;
            minWidth = AppInfo.shortSide * 0.2;
        }

        double width;
        if (seconds < 1) {
            width = minWidth;
        } else if (seconds >= 1 && seconds <= 60) {
            // Example: a shortSide of 1080 gives a range of 216 to 432. A 30 s clip gives 216 +
            // 216 * 30 / 60 = 324, and any clip over 60 s stays at 432.
            width = minWidth + (maxWidth - minWidth) * seconds / (double) 60;
        } else {
            width = maxWidth;
        }
        return (int) width;
    }

    public void setSeconds(int seconds) {
        // Values under 2 are raised to 2. Nothing here requests a new layout, so the width changes
        // on the next measure pass.
        this.seconds = Math.max(seconds, 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is forced, as EXACTLY; the height spec passes through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(computeWidth(), View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

}
