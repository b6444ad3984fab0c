/*
 * Looks up the five views of one course-hour list row and stores them in a view holder, then nulls
 * them again on reset.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so a missing id fails at once instead of leaving
     * a null field. The string argument names the field in that failure message.
     */
    public static void inject(Finder finder, final CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder target, Object source)
    {
        target.mDate = ((TextView)finder.findRequiredView(source, 2131230968, "field 'mDate'"));
        target.mDuring = ((TextView)finder.findRequiredView(source, 2131230910, "field 'mDuring'"));
        target.mStatus = ((TextView)finder.findRequiredView(source, 2131230960, "field 'mStatus'"));
        target.mShowCanClickIcon = ((ImageView)finder.findRequiredView(source, 2131230969, "field 'mShowCanClickIcon'"));
        target.mCourseHourDetailLayout = ((LinearLayout)finder.findRequiredView(source, 2131230967, "field 'mCourseHourDetailLayout'"));
    }

    /**
     * Reverses inject field by field and leaves the source view itself untouched.
     */
    public static void reset(CourseHourDetailFragment$CourseHourDetailAdapter$ViewHolder target)
    {
        target.mDate = null;
        target.mDuring = null;
        target.mStatus = null;
        target.mShowCanClickIcon = null;
        target.mCourseHourDetailLayout = null;
    }
}
