/*
 * Fills and clears the nine view fields of one comment-row holder. inject looks each view up in
 * the row by resource id, casts it to the field's type and stores it on the target. reset sets the
 * same fields back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.view.RateBarView;

public class StudentCommentAdapter$ViewHolder$$ViewInjector
{

    /**
     * Every lookup goes through findRequiredView, so a row layout missing any of these ids fails
     * here instead of leaving a null field for later code. The quoted text only names the field in
     * that failure.
     */
    public static void inject(ButterKnife.Finder finder, final StudentCommentAdapter$ViewHolder target, Object source)
    {
        target.mStudentNameTv = (TextView)finder.findRequiredView(source, 0x7f08041d, "field 'mStudentNameTv'");
        target.mCommentStarLevelRbv = (RateBarView)finder.findRequiredView(source, 0x7f080083, "field 'mCommentStarLevelRbv'");
        target.mProfessionalStandardTv = (TextView)finder.findRequiredView(source, 0x7f080421, "field 'mProfessionalStandardTv'");
        target.mTeachingSkillTv = (TextView)finder.findRequiredView(source, 0x7f080422, "field 'mTeachingSkillTv'");
        target.mTeachingAttitudeTv = (TextView)finder.findRequiredView(source, 0x7f080423, "field 'mTeachingAttitudeTv'");
        target.mStudentCommentTv = (TextView)finder.findRequiredView(source, 0x7f08041f, "field 'mStudentCommentTv'");
        target.mCourseScheduleTv = (TextView)finder.findRequiredView(source, 0x7f080420, "field 'mCourseScheduleTv'");
        target.mStudentCommentTimeTv = (TextView)finder.findRequiredView(source, 0x7f08041e, "field 'mStudentCommentTimeTv'");
        // The divider is stored as a plain View with no cast, because the adapter only toggles its
        // visibility.
        target.mCommentDividerV = finder.findRequiredView(source, 0x7f080424, "field 'mCommentDividerV'");
    }

    /**
     * Clears each field that inject set, so the holder stops referencing the row's views.
     */
    public static void reset(StudentCommentAdapter$ViewHolder target)
    {
        target.mStudentNameTv = null;
        target.mCommentStarLevelRbv = null;
        target.mProfessionalStandardTv = null;
        target.mTeachingSkillTv = null;
        target.mTeachingAttitudeTv = null;
        target.mStudentCommentTv = null;
        target.mCourseScheduleTv = null;
        target.mStudentCommentTimeTv = null;
        target.mCommentDividerV = null;
    }
}
