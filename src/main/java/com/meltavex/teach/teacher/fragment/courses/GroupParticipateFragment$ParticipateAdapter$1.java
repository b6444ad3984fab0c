/*
 * Avatar click listener that opens the row's student page through TeacherStudentFragment.open,
 * using the adapter's context and the item's studentId. The call is skipped when
 * ClickUtil.isFastClick() reports true.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.utils.ClickUtil;

class GroupParticipateFragment$ParticipateAdapter$1 implements View.OnClickListener {
    final GroupParticipateFragment$ParticipateAdapter adapter;
    final PariticipateItem item;

    GroupParticipateFragment$ParticipateAdapter$1(GroupParticipateFragment$ParticipateAdapter adapter, PariticipateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            TeacherStudentFragment.open(adapter.mContext, item.studentId);
        }
    }
}
