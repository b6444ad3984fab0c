/*
 * TimePickerDialog whose onStop does nothing, so closing it skips the platform's stop handling. On
 * some platform versions that handling itself calls the time-set listener. The time then reaches
 * $8$1 only through the dialog's own confirm path.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.TimePickerDialog;
import android.content.Context;

class OrderCourseFragment$MyTimePickerDialog
    extends TimePickerDialog
{
    final OrderCourseFragment fragment;
    
    public OrderCourseFragment$MyTimePickerDialog(OrderCourseFragment orderCourseFragment, Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, 0, callBack, hourOfDay, minute, is24HourView);
        fragment = orderCourseFragment;
    }
    
    @Override
    protected void onStop() {
    }
}
