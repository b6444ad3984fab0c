/*
 * Binds the mHList field of a WidgetBookingCourses to its required child view with id
 * booking_horlist, and reset sets that field back to null.
 */
package com.meltavex.teach.teacher.view.booking;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.hlist.HListView;

public class WidgetBookingCourses$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WidgetBookingCourses target, Object source)
    {
        target.mHList = (HListView) finder.findRequiredView(source, R.id.booking_horlist, "field 'mHList'");
    }

    public static void reset(WidgetBookingCourses target)
    {
        target.mHList = null;
    }
}
