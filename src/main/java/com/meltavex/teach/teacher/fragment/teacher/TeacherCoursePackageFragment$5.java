/*
 * Click handler for the add row in the list header.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.TerminalActivity;

class TeacherCoursePackageFragment$5 implements View.OnClickListener {
    final TeacherCoursePackageFragment fragment;

    TeacherCoursePackageFragment$5(final TeacherCoursePackageFragment patchedTeacherCoursePackageFragment) {
        fragment = patchedTeacherCoursePackageFragment;
    }

    @Override
    public void onClick(View view) {
        // Counts only packages, because adapter is the fragment's own adapter and the header row
        // sits outside it. At five or more a toast refuses the add; otherwise the edit fragment
        // opens with usage set to 2.
        if (fragment.adapter.getCount() >= 5) {
            AppMethods.showToast("亲,最多添加五个优惠包哦~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("usage", 2);
            TerminalActivity.startFragment(fragment.getActivity(), TeacherCoursePackageEditFragment.class, bundle);
        }

    }
}
