/*
 * A RelativeLayout that wraps the booking HListView and connects a BookingAdapter to it. mHList is
 * bound in onFinishInflate, so bindAdapter and setDataAdapter only work after the layout has been
 * inflated. bindAdapter gives the adapter a reference to the list, so its row clicks can check
 * items, then installs the adapter and sets the choice mode.
 */
package com.meltavex.teach.teacher.view.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.hlist.HListView;

public class WidgetBookingCourses extends RelativeLayout
{

    @InjectView(R.id.booking_horlist)
    public HListView mHList;

    public WidgetBookingCourses(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    public void bindAdapter(BookingAdapter adapter, boolean isDialog)
    {
        // Without this reference the adapter's click listener skips setItemChecked and
        // onItemChecked.
        adapter.setHListView(mHList);
        mHList.setAdapter(adapter);

        // 1: single choice, 0: no choice
        if (isDialog)
        {
            mHList.setChoiceMode(1);
        }
        else
        {
            mHList.setChoiceMode(0);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Binds mHList, and it must run before anything calls mHList. The single-choice mode set
        // next stays in place until bindAdapter sets a mode.
        ButterKnife.inject(this);

        mHList.setChoiceMode(1);
    }

    public void setDataAdapter(BookingAdapter adapter)
    {
        // Always uses the dialog mode, single choice.
        bindAdapter(adapter, true);
    }

}
