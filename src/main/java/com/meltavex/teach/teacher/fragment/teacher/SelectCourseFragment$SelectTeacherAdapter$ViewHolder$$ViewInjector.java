/*
 * Fills a row's view holder with the course name text, teaching-method text and check box, looked
 * up by numeric id in the row view. A row missing any of them makes inject fail, and reset nulls
 * all three fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectCourseFragment$SelectTeacherAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectCourseFragment$SelectTeacherAdapter$ViewHolder holder, Object source)
  {
    holder.mCourseName = ((TextView)finder.findRequiredView(source, 2131230950, "field 'mCourseName'"));
    holder.mTeachMethod = ((TextView)finder.findRequiredView(source, 2131231635, "field 'mTeachMethod'"));
    holder.mCourseChecked = ((CheckBox)finder.findRequiredView(source, 2131231636, "field 'mCourseChecked'"));
  }
  
  public static void reset(SelectCourseFragment$SelectTeacherAdapter$ViewHolder holder)
  {
    holder.mCourseName = null;
    holder.mTeachMethod = null;
    holder.mCourseChecked = null;
  }
}
