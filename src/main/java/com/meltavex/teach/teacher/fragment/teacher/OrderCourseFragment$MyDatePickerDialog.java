/*
 * DatePickerDialog whose onStop does nothing, so closing it skips all the platform's stop
 * handling. On some platform versions that handling itself calls the date-set listener. The date
 * then reaches $8 only through the dialog's own confirm path.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.DatePickerDialog;
import android.content.Context;

class OrderCourseFragment$MyDatePickerDialog
    extends DatePickerDialog
{
    final OrderCourseFragment fragment;
    
    public OrderCourseFragment$MyDatePickerDialog(OrderCourseFragment orderCourseFragment, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        fragment = orderCourseFragment;
    }
    
    @Override
    protected void onStop() {
    }
}
