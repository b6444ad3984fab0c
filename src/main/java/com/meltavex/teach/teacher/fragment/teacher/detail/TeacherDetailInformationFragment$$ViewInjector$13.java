/*
 * Click listener on the look-more group class row; each click the debouncing base lets through
 * calls clickLookMoreGroupClassLl, which opens the full group class list.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherDetailInformationFragment$$ViewInjector$13 extends DebouncingOnClickListener {
    final TeacherDetailInformationFragment target;

    TeacherDetailInformationFragment$$ViewInjector$13(TeacherDetailInformationFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickLookMoreGroupClassLl();
    }
}
