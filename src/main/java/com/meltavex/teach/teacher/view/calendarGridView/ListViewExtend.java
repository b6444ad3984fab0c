/*
 * ListView that leaves mostly horizontal drags to its children instead of intercepting them.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewExtend extends ListView {
	
	private float totalDx;
	private float totalDy;
	private float downX;
	private float downY;

	public ListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
      		case MotionEvent.ACTION_MOVE:
      			final float x = event.getX();
      			final float y = event.getY();
      			final float dx = x - downX;
      			final float dy = y - downY;
      			float absDx = Math.abs(dx);
      			float absDy = Math.abs(dy);
      			
      			totalDx += absDx;
      			totalDy += absDy;
      			
      			// Moving the reference point on each event makes the totals path lengths rather
      			// than net displacement.
      			downX = x;
      			downY = y;
      			
      			if (totalDx > totalDy) {
      				return false;
      			}
            	break;
        	case MotionEvent.ACTION_DOWN:
       			totalDx = 0;
        		totalDy = 0;
       			downX = event.getX();
       			downY = event.getY();
        		break;
      	  	default:
      	  		break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
