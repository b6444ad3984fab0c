/*
 * A grid for use inside a scrolling parent: it measures its height as if unbounded so all rows
 * show and the parent does the scrolling.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用于嵌套进ScrollView中的GridView
 */
public class InnerGridView extends GridView {
    
    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public InnerGridView(Context context) {
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size clear of the measure spec's two mode bits; AT_MOST with it
        // gives the grid its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
