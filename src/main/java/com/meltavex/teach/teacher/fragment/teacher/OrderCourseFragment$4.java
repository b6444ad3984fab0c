/*
 * Touch listener for the scroll container. It hides the soft keyboard on every touch, then lets
 * the touched view handle the event as usual.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;

class OrderCourseFragment$4
    implements View.OnTouchListener
{
    final OrderCourseFragment fragment;
    final View contentView;
    
    OrderCourseFragment$4(OrderCourseFragment orderCourseFragment, View view) {
        fragment = orderCourseFragment;
        contentView = view;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppMethods.hideSoftInput(contentView);
        // Returning the view's own onTouchEvent result keeps scrolling working.
        return view.onTouchEvent(event);
    }
}
