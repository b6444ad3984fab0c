/*
 * Listener set on every group header row by the list adapter. Its onClick is empty, so tapping a
 * header runs nothing in this class.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class SearchCourseListAdapter$1 implements View.OnClickListener {
    final SearchCourseListAdapter adapter;

    SearchCourseListAdapter$1(SearchCourseListAdapter adapter) {
        this.adapter = adapter;
    }

    // Group rows have no click action
    @Override
    public void onClick(View v) {
    }

}
