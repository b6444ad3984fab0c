/*
 * Click listener that the injector puts on the back image; each click ButterKnife's debouncing
 * base class lets through calls the fragment's clickTitleLeft, which finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherDetailInformationFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final TeacherDetailInformationFragment target;

    TeacherDetailInformationFragment$$ViewInjector$1(TeacherDetailInformationFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickTitleLeft();
    }
}
