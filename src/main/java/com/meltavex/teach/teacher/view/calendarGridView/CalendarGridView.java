/*
 * GridView for the calendar that passes every touch to an external GestureDetector, swallows move
 * events so the grid never scrolls itself, and measures to the full height of all its rows.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

public class CalendarGridView extends GridView {

	private GestureDetector mGestureDetector;
	
	public CalendarGridView(Context context) {
		super(context);
	}

	public CalendarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// setGestureDetector must be called before the first touch, or this line throws.
		mGestureDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {      
	    // An AT_MOST spec with a huge size lets the grid take the height of all its rows inside a
	    // scrolling parent; the value is shifted right by two because a MeasureSpec's top two bits
	    // hold the mode.
	    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
	                MeasureSpec.AT_MOST));  
	}  
	
	public void setGestureDetector(GestureDetector detector) {
		mGestureDetector = detector;
	}
}
