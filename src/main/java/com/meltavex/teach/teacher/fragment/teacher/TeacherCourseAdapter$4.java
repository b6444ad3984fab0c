/*
 * Click listener whose click handler does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCourseAdapter$4 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
