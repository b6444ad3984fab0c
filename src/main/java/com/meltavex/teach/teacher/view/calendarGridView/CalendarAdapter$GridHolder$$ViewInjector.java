/*
 * Binds a GridHolder's three views by looking up R.id.item, R.id.day and R.id.flag in the source
 * through ButterKnife's finder; findRequiredView fails when an id is absent and names the field in
 * its message, and reset clears all three again.
 */
package com.meltavex.teach.teacher.view.calendarGridView;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;

public class CalendarAdapter$GridHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CalendarAdapter$GridHolder target, Object source) {
        target.item = (RelativeLayout) finder.findRequiredView(source, R.id.item, "field 'item'");
        target.day = (TextView) finder.findRequiredView(source, R.id.day, "field 'day'");
        target.flag = (TextView) finder.findRequiredView(source, R.id.flag, "field 'flag'");
    }

    public static void reset(CalendarAdapter$GridHolder target) {
        target.item = null;
        target.day = null;
        target.flag = null;
    }
}
