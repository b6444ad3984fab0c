/*
 * Opens a screen through TerminalActivity for the course captured when the listener was built. The
 * target is chosen by the outer adapter's isFromGroupClass flag, which is read at click time
 * rather than at bind time. The outer adapter also supplies the Context used to start the
 * fragment.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClass;
import com.meltavex.teach.teacher.fragment.groupclass.SetGroupClassFragment;
import com.meltavex.teach.teacher.fragment.personal.Course;

class SearchCourseListAdapter$ChildGridAdapter$1 implements View.OnClickListener {
    final SearchCourseListAdapter$ChildGridAdapter adapter;
    final Course course;

    SearchCourseListAdapter$ChildGridAdapter$1(
            SearchCourseListAdapter$ChildGridAdapter adapter,
            Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;

        if (adapter.adapter.isFromGroupClass) {
            // Only the course id and name are placed into a fresh GroupClass, which is passed to
            // SetGroupClassFragment with operate set to 0.
            GroupClass gc = new GroupClass();
            gc.setCourseId(course.courseId);
            gc.setCourseName(course.courseName);

            Bundle b = new Bundle();
            b.putInt("operate", 0);
            b.putSerializable("group_class", gc);
            TerminalActivity.startFragment(adapter.adapter.mContext,
                    SetGroupClassFragment.class, b);
        } else {
            // Otherwise the Course itself goes to TeacherCourseEditFragment under the key course,
            // with usage set to 2.
            bundle = new Bundle();
            bundle.putInt("usage", 2);
            bundle.putSerializable("course", course);
            TerminalActivity.startFragment(adapter.adapter.mContext,
                    TeacherCourseEditFragment.class, bundle);

        }

    }

}
