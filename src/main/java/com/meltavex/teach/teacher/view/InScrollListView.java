/*
 * Lets a list sit inside a scrolling parent by measuring it tall enough to show every row; the
 * constructor turns off fading edges and the scrolling cache.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 用于在ScrollView中的列表
 */
public class InScrollListView extends ListView {
    
    public InScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setScrollingCacheEnabled(false);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size clear of the measure spec's mode bits, so AT_MOST with it
        // lets the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
