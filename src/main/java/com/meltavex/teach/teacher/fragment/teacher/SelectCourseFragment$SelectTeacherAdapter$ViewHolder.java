/*
 * Holds one course row's name text, teaching-method text and check box. The constructor binds them
 * from the row at once, so the adapter can fill a holder right after creating it and reuse it
 * through the row's tag.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class SelectCourseFragment$SelectTeacherAdapter$ViewHolder
{
  @InjectView(R.id.course_name)
  TextView mCourseName;
  @InjectView(R.id.teach_method)
  TextView mTeachMethod;
  @InjectView(R.id.course_checked)
  CheckBox mCourseChecked;
  final SelectCourseFragment$SelectTeacherAdapter adapter;
  
  SelectCourseFragment$SelectTeacherAdapter$ViewHolder(SelectCourseFragment$SelectTeacherAdapter adapter, View view)
  {
    this.adapter = adapter;
    ButterKnife.inject(this, view);
  }
}
