/*
 * First step of picking the lesson time. It stores the chosen year, month and day in orderTime,
 * leaving its hour and minute for the time picker, then opens that picker.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class OrderCourseFragment$8
    implements DatePickerDialog.OnDateSetListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$8(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clickOrderDate resets datePicked before showing the dialog, so only the first date
        // callback per dialog opens a time picker.
        if (!fragment.datePicked) {
            fragment.datePicked = true;
            fragment.orderTime.set(year, monthOfYear, dayOfMonth);
            // The picker starts at the next whole hour: field 11 is HOUR_OF_DAY, so 14 becomes 15
            // and 23 wraps to 0, with minute 0 in 24-hour view.
            OrderCourseFragment$MyTimePickerDialog timeDialog = new OrderCourseFragment$MyTimePickerDialog(fragment,
                    fragment.getActivity(), new OrderCourseFragment$8$1(this), (fragment.orderTime.get(11) + 1) % 24, 0, true);
            timeDialog.show();
        }
    }
}
