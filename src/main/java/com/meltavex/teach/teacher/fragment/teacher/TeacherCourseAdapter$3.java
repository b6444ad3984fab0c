/*
 * Forwards a click to the adapter's delete request for the stored course, so both fields must be
 * set before any click arrives.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCourseAdapter$3 implements View.OnClickListener {
    TeacherCourse            course;
    TeacherCourseAdapter     adapter;

    @Override
    public void onClick(View v) {
        adapter.deleteCourse(course);
    }
}
