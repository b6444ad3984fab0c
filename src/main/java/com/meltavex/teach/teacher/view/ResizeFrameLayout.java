/*
 * Reports, after each layout pass, the height of the window's visible display frame next to this
 * layout's own height, so a listener can compare the two.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResizeFrameLayout extends FrameLayout {

    private Rect rect = new Rect();

    private OnSizeChangedCallback sizeChangedCallback;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (sizeChangedCallback != null) {
            // Runs on every layout pass, changed or not, and only while a callback is set; a
            // visible frame of 1200 against a layout height of 1800 reports (1200, 1800).
            this.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.bottom - rect.top;
            int currentHeight = bottom - top;
            sizeChangedCallback.onSizeChanged(visibleHeight, currentHeight);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangedCallback callback) {
        this.sizeChangedCallback = callback;
    }

    public interface OnSizeChangedCallback {
        void onSizeChanged(int visibleHeight, int currentHeight);
    }

}
