/*
 * Loads the user's students from the local store into the fragment, shows them, and can then ask
 * the server for a fresh list. dbOperation stores its result in fragment.students instead of
 * returning it. onDbOperationFinishInUI reads that list, so it depends on dbOperation having run
 * first.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.service.ServiceProvider;

class SelectStudentFragment$1 extends BusinessDBInUiRequest {
    final boolean refresh;
    final SelectStudentFragment fragment;

    SelectStudentFragment$1(SelectStudentFragment fragment, Object dbCookie, boolean refresh) {
        super(dbCookie);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public Object dbOperation(Object arg) {
        fragment.students = StudentModel.findMyStudents();
        // The result travels through fragment.students, so dbRet is never read.
        return null;
    }

    @Override
    public void onDbOperationFinishInUI(Object arg, Object dbRet) {
        fragment.adapter.setItems(fragment.students);
        if (fragment.students.size() == 0) {
            fragment.showEmptyView();
        } else {
            fragment.hideEmptyView();
        }
        // Only a refreshing load goes on to the server; studentsResponse then replaces the stored
        // rows and the list again.
        if (refresh) {
            ServiceProvider.getMyStudents(fragment.studentsResponse);
        }
    }

}
