/*
 * Adapter turning appointment items into course rows. setItems copies the list and refreshes the
 * view. getView inflates or reuses a row through the holder kept in its tag and shows the full
 * name and the joined teaching-method descriptions. It also attaches a listener that checks the
 * row and returns its position to the host activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.fragment.courses.CourseTeachingMethod;

import java.util.ArrayList;

class SelectCourseFragment$SelectTeacherAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private Context mContext;
  /**
   * A private copy, so later edits to the caller's list show only after another setItems.
   */
  private ArrayList<AppointmentItem> items = new ArrayList();
  final SelectCourseFragment fragment;
  
  public SelectCourseFragment$SelectTeacherAdapter(SelectCourseFragment fragment, Context context)
  {
    this.fragment = fragment;
    this.mContext = context;
    this.inflater = LayoutInflater.from(context);
  }
  
  public void setItems(ArrayList<AppointmentItem> items)
  {
    // Clearing first makes each call a replacement, not an append.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SelectCourseFragment$SelectTeacherAdapter$ViewHolder viewHolder;
    if (convertView != null)
    {
      // Recycled rows already carry their holder, so no view lookups repeat.
      viewHolder = (SelectCourseFragment$SelectTeacherAdapter$ViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.list_item_select_course, parent, false);
      viewHolder = new SelectCourseFragment$SelectTeacherAdapter$ViewHolder(this, convertView);
      convertView.setTag(viewHolder);
    }
    AppointmentItem appointmentItem = (AppointmentItem)getItem(position);
    viewHolder.mCourseName.setText(appointmentItem.fullName);
    StringBuilder stringBuilder = new StringBuilder();
    // Joins with '、' between entries only: methods A and B give "A、B", a single one gives "A", and
    // none gives an empty string.
    for (int i = 0; i < appointmentItem.teachingMethods.size(); i++)
    {
      stringBuilder.append(((CourseTeachingMethod)appointmentItem.teachingMethods.get(i)).teachModeDesc);
      if (i != appointmentItem.teachingMethods.size() - 1) {
        stringBuilder.append("、");
      }
    }
    viewHolder.mTeachMethod.setText(stringBuilder.toString());
    // Replaced on every bind so that a recycled row reports its current position.
    convertView.setOnClickListener(new SelectCourseFragment$SelectTeacherAdapter$1(this, viewHolder, position));
    return convertView;
  }
}
