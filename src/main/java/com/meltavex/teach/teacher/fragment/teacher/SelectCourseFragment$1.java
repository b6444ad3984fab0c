/*
 * Back-icon click handler for the course title bar; it finishes the host activity and sets no
 * result itself.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class SelectCourseFragment$1
  implements View.OnClickListener
{
  final SelectCourseFragment fragment;

  SelectCourseFragment$1(SelectCourseFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
