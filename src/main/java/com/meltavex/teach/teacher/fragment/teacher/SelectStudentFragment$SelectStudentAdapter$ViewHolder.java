/*
 * Holds the three views of one student row, so getView can refill a recycled row without searching
 * its view tree again. The constructor binds the annotated fields to children of the given row
 * view. getView stores the holder as that row's tag and reads it back whenever the row is reused.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

class SelectStudentFragment$SelectStudentAdapter$ViewHolder {
    final SelectStudentFragment$SelectStudentAdapter adapter;
    @InjectView(R.id.teacher_head)
    RoundedImageView mTeacherHead;

    @InjectView(R.id.teacher_name)
    TextView mTeacherName;

    @InjectView(R.id.teacher_info)
    TextView mTeacherInfo;

    SelectStudentFragment$SelectStudentAdapter$ViewHolder(SelectStudentFragment$SelectStudentAdapter adapter, View convertView) {
        this.adapter = adapter;
        ButterKnife.inject(this, convertView);
    }

}
