/*
 * Holder for one course cell in the inner grid. It is stored as the cell view's tag, so a recycled
 * cell skips the TextView lookup.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.InjectView;

class SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder {
    @InjectView(R.id.item_tv)
    public TextView name;
    final SearchCourseListAdapter$ChildGridAdapter adapter;

    SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder(
            SearchCourseListAdapter$ChildGridAdapter adapter) {
        this.adapter = adapter;
    }
}
