/*
 * Second step of picking the lesson time. It applies the chosen hour and minute to orderTime,
 * which already holds the date picked in $8, and shows the combined value in mOrderDate.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class OrderCourseFragment$8$1
    implements TimePickerDialog.OnTimeSetListener
{
    final OrderCourseFragment$8 parent;
    
    OrderCourseFragment$8$1(OrderCourseFragment$8 orderCourseFragment$8) {
        parent = orderCourseFragment$8;
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only this callback ever sets timePicked, so clickStartOrder refuses an order until a
        // time has been chosen at least once.
        parent.fragment.timePicked = true;
        // Zeroing the seconds and milliseconds sends a whole minute.
        parent.fragment.orderTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        parent.fragment.orderTime.set(Calendar.MINUTE, minute);
        parent.fragment.orderTime.set(Calendar.SECOND, 0);
        parent.fragment.orderTime.set(Calendar.MILLISECOND, 0);
        // Uses displayDateFormat, so the text shows month, day, weekday name and a 24-hour time.
        parent.fragment.mOrderDate.setText(parent.fragment.displayDateFormat.format(parent.fragment.orderTime.getTime()));
    }
}
