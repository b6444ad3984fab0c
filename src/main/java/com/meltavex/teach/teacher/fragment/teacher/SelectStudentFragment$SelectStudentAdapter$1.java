/*
 * Row click handler that returns the chosen student to the caller. It puts the student's id, name
 * and head image URL into an Intent under student_id, student_name and student_headurl. It then
 * sets that Intent as an OK result and finishes the activity. getView gives each bound row its own
 * instance, so the captured model is always the row's current student.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavex.teach.teacher.dao.module.StudentModel;

class SelectStudentFragment$SelectStudentAdapter$1 implements View.OnClickListener {
    final SelectStudentFragment$SelectStudentAdapter adapter;
    final StudentModel model;

    SelectStudentFragment$SelectStudentAdapter$1(SelectStudentFragment$SelectStudentAdapter adapter, StudentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("student_id", model.studentId);
        intent.putExtra("student_name", model.studentName);
        intent.putExtra("student_headurl", model.headUrl);
        adapter.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        adapter.fragment.getActivity().finish();
    }

}
