/*
 * Listener for the retry dialog's right button. It dismisses the dialog it was given, then submits
 * the appointment through sendOrder even though the conflict check returned a nonzero result.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

class OrderCourseFragment$12$2
    implements View.OnClickListener
{
    final OrderCourseFragment$12 parent;
    final TeachDialog dialog;
    
    OrderCourseFragment$12$2(OrderCourseFragment$12 orderCourseFragment$12, TeachDialog teachDialog) {
        parent = orderCourseFragment$12;
        dialog = teachDialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        parent.fragment.sendOrder();
    }
}
