/*
 * Looks up the three required child views of one booking row by resource id and stores them in the
 * matching fields of a BookingAdapter.ViewHolder, and reset sets those fields back to null. The
 * quoted field name is passed to findRequiredView for its error message.
 */
package com.meltavex.teach.teacher.view.booking;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class BookingAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BookingAdapter.ViewHolder target, Object source)
    {
        target.bookingLayout = (LinearLayout) finder.findRequiredView(source, R.id.booking_date_layout, "field 'bookingLayout'");
        target.bookingDate = (TextView) finder.findRequiredView(source, R.id.booking_date, "field 'bookingDate'");
        target.bookingState = (TextView) finder.findRequiredView(source, R.id.booking_state, "field 'bookingState'");
    }

    public static void reset(BookingAdapter.ViewHolder target)
    {
        target.bookingLayout = null;
        target.bookingDate = null;
        target.bookingState = null;
    }
}
