/*
 * Click listener on the organization row; each click the debouncing base lets through calls
 * clickOrganizationLl, which opens the organization profile when a non-zero id exists.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherDetailInformationFragment$$ViewInjector$15 extends DebouncingOnClickListener {
    final TeacherDetailInformationFragment target;

    TeacherDetailInformationFragment$$ViewInjector$15(TeacherDetailInformationFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickOrganizationLl();
    }
}
