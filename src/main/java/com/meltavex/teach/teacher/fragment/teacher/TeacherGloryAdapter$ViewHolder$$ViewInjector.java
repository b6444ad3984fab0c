package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class TeacherGloryAdapter$ViewHolder$$ViewInjector {
    /**
     * Binds every holder field from source. findRequiredView fails with a message naming the field
     * when an id is absent, so the row layout must contain all five views.
     */
    public static void inject(Finder finder, final TeacherGloryAdapter.ViewHolder target, Object source) {
        target.mGloryDate = (TextView) finder.findRequiredView(source, R.id.teacher_glory_date_tv, "field 'mGloryDate'");
        target.mMore = (ImageView) finder.findRequiredView(source, R.id.more_iv, "field 'mMore'");
        target.mGloryTitle = (TextView) finder.findRequiredView(source, R.id.teacher_glory_title_tv, "field 'mGloryTitle'");
        target.mGloryDesc = (TextView) finder.findRequiredView(source, R.id.teacher_glory_description_tv, "field 'mGloryDesc'");
        target.mLayout = (LinearLayout) finder.findRequiredView(source, R.id.line_ll, "field 'mLayout'");
    }

    /**
     * Clears every view reference so a holder kept past its row no longer holds those views.
     */
    public static void reset(TeacherGloryAdapter.ViewHolder target) {
        target.mGloryDate = null;
        target.mMore = null;
        target.mGloryTitle = null;
        target.mGloryDesc = null;
        target.mLayout = null;
    }
}
