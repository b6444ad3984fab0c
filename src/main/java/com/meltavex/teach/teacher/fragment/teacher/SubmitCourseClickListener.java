/*
 * Submits a course when clicked, using the trimmed custom-name text and the JSON that was preset
 * in courseModels; both fields must be set before the first click.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.text.TextUtils;
import android.view.View;

class SubmitCourseClickListener implements View.OnClickListener {
    TeacherCourseEditFragment fragment;
    String courseModels;

    @Override
    public void onClick(View v) {
        // The flag is 1 when the trimmed custom name has text, otherwise 0. For example, "  "
        // gives 0.
        int hasSelfCourse = TextUtils.isEmpty(fragment.mCustomName.getText().toString().trim()) ? 0 : 1;
        fragment.submitCourse(hasSelfCourse, fragment.mCustomName.getText().toString().trim(), courseModels);
    }
}
