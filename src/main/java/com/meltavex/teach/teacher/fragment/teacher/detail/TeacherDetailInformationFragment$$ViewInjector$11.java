/*
 * Click listener on the video play image; each click the debouncing base class lets through calls
 * clickVideoPlay, which plays the first teacher video if there is one.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TeacherDetailInformationFragment$$ViewInjector$11 extends DebouncingOnClickListener {
    final TeacherDetailInformationFragment target;

    TeacherDetailInformationFragment$$ViewInjector$11(TeacherDetailInformationFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickVideoPlay();
    }
}
