/*
 * Binds the fragment's eight view fields to views in its inflated layout and wires its three
 * clickable rows to the fragment's click handlers through debounced listeners. inject must run
 * after the layout exists, because every lookup goes through findRequiredView, which fails with
 * the given description when an id is absent. reset sets the same eight fields back to null so the
 * fragment stops holding those views.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class SelectGroupClassTimeFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SelectGroupClassTimeFragment target, Object source) {
        target.mSelectGroupClassTimeTb = (TitleBar) finder.findRequiredView(source, R.id.group_class_time_title_bar,
                "field 'mSelectGroupClassTimeTb'");
        target.mDailyCb = (CheckBox) finder.findRequiredView(source, R.id.daily_cb, "field 'mDailyCb'");
        // The row is looked up once as a plain View, stored in its field and then given its
        // listener, so a single lookup serves both the field and the method binding; the daily
        // time and weekly rows follow the same pattern.
        View view = finder.findRequiredView(source, R.id.daily_rl, "field 'mDailyRl' and method 'clickDailyRl'");
        target.mDailyRl = (RelativeLayout) view;
        view.setOnClickListener(new SelectGroupClassTimeFragment$$ViewInjector$1(target));
        target.mDailyTimeTv = (TextView) finder.findRequiredView(source, R.id.daily_class_time_tv, "field 'mDailyTimeTv'");
        view = finder.findRequiredView(source, R.id.daily_class_time_rl, "field 'mDailyTimeRl' and method 'clickDailyTimeRl'");
        target.mDailyTimeRl = (RelativeLayout) view;
        view.setOnClickListener(new SelectGroupClassTimeFragment$$ViewInjector$2(target));
        target.mWeeklyCb = (CheckBox) finder.findRequiredView(source, R.id.weekly_cb, "field 'mWeeklyCb'");
        view = finder.findRequiredView(source, R.id.weekly_rl, "field 'mWeeklyRl' and method 'clickWeeklyRl'");
        target.mWeeklyRl = (RelativeLayout) view;
        view.setOnClickListener(new SelectGroupClassTimeFragment$$ViewInjector$3(target));
        target.mWeeklyLv = (ListView) finder.findRequiredView(source, R.id.weekly_class_time_lv, "field 'mWeeklyLv'");
    }

    public static void reset(SelectGroupClassTimeFragment target) {
        target.mSelectGroupClassTimeTb = null;
        target.mDailyCb = null;
        target.mDailyRl = null;
        target.mDailyTimeTv = null;
        target.mDailyTimeRl = null;
        target.mWeeklyCb = null;
        target.mWeeklyRl = null;
        target.mWeeklyLv = null;
    }
}
