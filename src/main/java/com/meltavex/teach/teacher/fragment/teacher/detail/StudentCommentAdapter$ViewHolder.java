/*
 * Holds the nine views of one comment row so the adapter can fill them without searching the
 * layout again. The constructor has ButterKnife fill the annotated fields through the matching
 * injector class, using the same ids.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.view.RateBarView;

class StudentCommentAdapter$ViewHolder {
    @InjectView(0x7f080083)
    RateBarView mCommentStarLevelRbv;
    @InjectView(0x7f080424)
    View mCommentDividerV;
    @InjectView(0x7f080420)
    TextView mCourseScheduleTv;
    @InjectView(0x7f080421)
    TextView mProfessionalStandardTv;
    @InjectView(0x7f08041e)
    TextView mStudentCommentTimeTv;
    @InjectView(0x7f08041f)
    TextView mStudentCommentTv;
    @InjectView(0x7f08041d)
    TextView mStudentNameTv;
    @InjectView(0x7f080423)
    TextView mTeachingAttitudeTv;
    @InjectView(0x7f080422)
    TextView mTeachingSkillTv;

    /**
     * Built once per inflated row; the adapter keeps it as the row view's tag, so recycled rows
     * reuse the same lookups.
     */
    StudentCommentAdapter$ViewHolder(View itemView)
    {
        ButterKnife.inject(this, itemView);
    }
}
