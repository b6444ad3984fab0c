package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Row views for one course. Built once per inflated row and stored as its tag so recycled rows
 * skip the lookups.
 */
class SelectCourseFragment$SelectTeacherAdapter$ViewHolder
{
  @InjectView(2131230950)
  TextView mCourseName;
  @InjectView(2131231635)
  TextView mTeachMethod;
  @InjectView(2131231636)
  CheckBox mCourseChecked;
  final SelectCourseFragment$SelectTeacherAdapter adapter;
  
  SelectCourseFragment$SelectTeacherAdapter$ViewHolder(SelectCourseFragment$SelectTeacherAdapter adapter, View view)
  {
    this.adapter = adapter;
    ButterKnife.inject(this, view);
  }
}
