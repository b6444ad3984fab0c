package com.meltavex.teach.teacher.fragment.teacher;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class OrderCourseFragment$8$1
    implements TimePickerDialog.OnTimeSetListener
{
    final OrderCourseFragment$8 parent;
    
    OrderCourseFragment$8$1(OrderCourseFragment$8 orderCourseFragment$8) {
        parent = orderCourseFragment$8;
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        parent.fragment.timePicked = true;
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing the
        // last two sends a whole minute.
        parent.fragment.orderTime.set(11, hourOfDay);
        parent.fragment.orderTime.set(12, minute);
        parent.fragment.orderTime.set(13, 0);
        parent.fragment.orderTime.set(14, 0);
        parent.fragment.mOrderDate.setText(parent.fragment.displayDateFormat.format(parent.fragment.orderTime.getTime()));
    }
}
