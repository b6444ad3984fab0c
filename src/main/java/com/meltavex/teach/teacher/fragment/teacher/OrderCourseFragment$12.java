/*
 * Builds and shows the two-button retry dialog; showRetryDialog posts it to the UI thread. Only
 * the right button, through $12$2, leads to sendOrder.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.view.TeachDialog;

class OrderCourseFragment$12
    implements Runnable
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$12(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void run() {
        TeachDialog dialog = new TeachDialog.Builder(fragment.getActivity()).setMessageResId(2131428398).build();
        dialog.setLeftButton(fragment.getString(2131427520), new OrderCourseFragment$12$1(this));
        dialog.setRightButton(fragment.getString(2131427590), new OrderCourseFragment$12$2(this, dialog));
        dialog.show();
        // Re-enabled as soon as the dialog shows, so the form stays usable whichever button is
        // pressed.
        fragment.mStartOrderBtn.setEnabled(true);
    }
}
