/*
 * Same action as the avatar listener, attached to the row's content layout. bindViewHolder sets a
 * new listener on every bind, so a recycled row opens the student it currently shows.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.utils.ClickUtil;

class GroupParticipateFragment$ParticipateAdapter$2 implements View.OnClickListener {
    final GroupParticipateFragment$ParticipateAdapter adapter;
    final PariticipateItem item;

    GroupParticipateFragment$ParticipateAdapter$2(GroupParticipateFragment$ParticipateAdapter adapter, PariticipateItem item) {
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
