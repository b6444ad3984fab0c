/*
 * Caches the container, day label and flag view of one inflated calendar cell, filled by
 * ButterKnife.inject in the constructor, so getView can reuse them through the view's tag.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class CalendarAdapter$GridHolder {

    @InjectView(R.id.item)
    RelativeLayout        item;

    @InjectView(R.id.day)
    TextView               day;

    @InjectView(R.id.flag)
    TextView               flag;

    CalendarAdapter$GridHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
