/*
 * Click listener that finishes whichever activity currently hosts the fragment passed in; the
 * fragment attaches it to its title-bar left icon.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

class ExcellentTeacherRankListFragment$1 implements View.OnClickListener {
    final ExcellentTeacherRankListFragment fragment;

    ExcellentTeacherRankListFragment$1(ExcellentTeacherRankListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.getActivity().finish();
    }
}
