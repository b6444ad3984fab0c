package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position to one listener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Told the new horizontal (l) and vertical (t) scroll offsets, in pixels, on the UI thread.
     */
    public interface ScrollListener {
        void onScrollChanged(int l, int t);
    }

    private ScrollListener mScrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the listener; null stops the reports.
     */
    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t);
        }
    }
}
