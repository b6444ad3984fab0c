/*
 * Click listener on the one-to-one row; each click the debouncing base class lets through goes to
 * the fragment's clickOneToOneLl, and the clicked view is not used.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherDetailInformationFragment$$ViewInjector$14 extends DebouncingOnClickListener {
    final TeacherDetailInformationFragment target;

    TeacherDetailInformationFragment$$ViewInjector$14(TeacherDetailInformationFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickOneToOneLl();
    }
}
