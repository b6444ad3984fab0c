/*
 * Renders the comment footer from mCommentJson and is posted by updateCommentView. A null or empty
 * string shows the no-comment layout. Otherwise the JSON is parsed into the shared mStudentComment
 * item. Its fields fill the student name, comment text, star rate, three scores, comment time and
 * course line, and the comment layout replaces the placeholder.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.Methods;

 class FavoriteCourseDetailFragment$6 implements Runnable {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$6 (FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(fragment.mCommentJson)) {
            fragment.mNoCommentLayout.setVisibility(View.VISIBLE);
            fragment.mCommentLayout.setVisibility(View.GONE);
        } else {
            // The same StudentCommentItem instance is filled on every render rather than a new one
            // being created.
            JsonObject object = JsonObject.parse(fragment.mCommentJson);
            fragment.mStudentComment.parseCourseComment(object);
            fragment.mStudentNameTv.setText(fragment.mStudentComment.studentName);
            fragment.mStudentCommentTv.setText(fragment.mStudentComment.comment);
            fragment.mCommentStarLevelRbv.setRate(fragment.mStudentComment.starOfTotal);
            // Each score gets a one-character suffix, and the blue span covers all but that last
            // character; for a score of 4.5 the text has four characters and the span is [0, 3).
            SpannableStringBuilder professionalBuilder = new SpannableStringBuilder(fragment.mStudentComment.starOfKnowledgeLevel + "分");
            professionalBuilder.setSpan(new ForegroundColorSpan(fragment.mContext.getResources().getColor(R.color.blue_2d79)), 0, professionalBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mProfessionalStandardTv.setText(professionalBuilder);
            
            SpannableStringBuilder teachingSkill = new SpannableStringBuilder(fragment.mStudentComment.starOfTeachingSkills + "分");
            teachingSkill.setSpan(new ForegroundColorSpan(fragment.mContext.getResources().getColor(R.color.blue_2d79)), 0, teachingSkill.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mTeachingSkillTv.setText(teachingSkill);
            
            SpannableStringBuilder teachingAttitude = new SpannableStringBuilder(fragment.mStudentComment.starOfAttitude + "分");
            teachingAttitude.setSpan(new ForegroundColorSpan(fragment.mContext.getResources().getColor(R.color.blue_2d79)), 0, teachingAttitude.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mTeachingAttitudeTv.setText(teachingAttitude);

            // updateTime is formatted by Methods.formatDateTime, not by the fragment's date
            // formats.
            fragment.mStudentCommentTimeTv.setText(Methods.formatDateTime(fragment.mStudentComment.updateTime));
            
            // Type 10 builds a progress line from the course name, or from the category when the
            // name is empty, followed by four spaces. Then come the total hours with their suffix,
            // four spaces, a progress label and finished/total. With neither name nor category the
            // line starts at the hours. For 5 of 20 hours the line ends in 5/20. Every other type
            // shows a fixed label instead.
            if (fragment.mStudentComment.type == 10) {
                String scheduleStr = "";
                if (!TextUtils.isEmpty(fragment.mStudentComment.courseName)) {
                    scheduleStr = fragment.mStudentComment.courseName + "    ";
                } else if (!TextUtils.isEmpty(fragment.mStudentComment.courseCategory)) {
                    scheduleStr = fragment.mStudentComment.courseCategory + "    ";
                }
                scheduleStr += fragment.mStudentComment.courseTotalTime + "课时" + "    " + "完成进度" + fragment.mStudentComment.courseFinishTime + "/" + fragment.mStudentComment.courseTotalTime;
                fragment.mCourseScheduleTv.setText(scheduleStr);
                fragment.mCourseScheduleTv.setVisibility(View.VISIBLE);
            } else {
                fragment.mCourseScheduleTv.setText("老师邀请点评");
                fragment.mCourseScheduleTv.setVisibility(View.VISIBLE);
            }
            // The two layouts are switched together, so exactly one of them is visible after
            // either branch.
            fragment.mNoCommentLayout.setVisibility(View.GONE);
            fragment.mCommentLayout.setVisibility(View.VISIBLE);
        }
    }
}
