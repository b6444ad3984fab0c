/*
 * Supplies one course type's courses to the inner grid inside a group's child row. The outer
 * adapter creates it once per grid and refills it through setCourses on each bind. getView
 * recycles cell views through a tagged holder and gives each cell a listener that opens a screen
 * for its course. The Context and the group-class flag come from the back-reference to the outer
 * adapter.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.personal.Course;

import java.util.ArrayList;
import java.util.List;

class SearchCourseListAdapter$ChildGridAdapter extends BaseAdapter {
    final SearchCourseListAdapter adapter;
    /**
     * The adapter keeps its own list, so later adds or removals on the caller's list do not reach
     * the grid until setCourses is called again.
     */
    private ArrayList courses = new ArrayList();

    public SearchCourseListAdapter$ChildGridAdapter(SearchCourseListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder holder;
        if (convertView == null){
            holder = new SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder(this);
            convertView = View.inflate(adapter.mContext, R.layout.search_course_list_item_child2, null);
            ButterKnife.inject(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder) convertView.getTag();
        }

        final Course course = (Course)this.courses.get(position);
        // A new listener is made on every bind, so a recycled cell opens the course it now shows,
        // not the one it showed before.
        holder.name.setOnClickListener(new SearchCourseListAdapter$ChildGridAdapter$1(this,course));
        holder.name.setText(course.courseName);
        return convertView;
    }

    public void setCourses(List courses){
        this.courses.clear();
        // Null or empty input leaves the grid empty. notifyDataSetChanged runs in every case, so
        // the cleared state is also redrawn.
        if ((courses != null) && (courses.size()>0)){
            this.courses.addAll(courses);
        }
        notifyDataSetChanged();
    }
}
