package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Row click handler for a course.
 */
class SelectCourseFragment$SelectTeacherAdapter$1
  implements View.OnClickListener
{
  final SelectCourseFragment$SelectTeacherAdapter adapter;
  final SelectCourseFragment$SelectTeacherAdapter$ViewHolder holder;
  final int position;

  SelectCourseFragment$SelectTeacherAdapter$1(SelectCourseFragment$SelectTeacherAdapter adapter, SelectCourseFragment$SelectTeacherAdapter$ViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public void onClick(View v)
  {
    // Checks the box for feedback before the activity closes.
    this.holder.mCourseChecked.setChecked(true);
    Intent i = new Intent();
    i.putExtra("index", this.position);
    // The "index" extra is the row position, which matches the order of
    // the "course" list because setItems keeps that order.
    this.adapter.fragment.getActivity().setResult(Activity.RESULT_OK, i);
    this.adapter.fragment.getActivity().finish();
  }
}
