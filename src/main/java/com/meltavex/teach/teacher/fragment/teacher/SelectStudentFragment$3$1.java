/*
 * Runs through the activity's runOnUiThread after a server response has rebuilt fragment.students.
 * It copies that list into the adapter, then shows the empty view when the list has no entries and
 * hides it otherwise.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class SelectStudentFragment$3$1 implements Runnable {
    final SelectStudentFragment$3 response;

    SelectStudentFragment$3$1(SelectStudentFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        response.fragment.adapter.setItems(response.fragment.students);
        if (response.fragment.students.size() == 0) {
            response.fragment.showEmptyView();
        } else {
            response.fragment.hideEmptyView();
        }
    }

}
