/*
 * Click handler for the list header that opens the glory edit screen, capped by the number of
 * entries already shown.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.TerminalActivity;

class TeacherGloryFragment$5 implements View.OnClickListener {
	final TeacherGloryFragment fragment;
	
	TeacherGloryFragment$5(TeacherGloryFragment teacherGloryFragment) {
		fragment = teacherGloryFragment;
	}
	
	@Override
	public void onClick(View v) {
        // Once the adapter reports 10 or more rows, a toast is shown and no screen opens; at 9 the
        // editor still starts.
        if (fragment.adapter.getCount() >= 10)
         {
          AppMethods.showToast("亲,最多添加10个演出比赛经历哦~");
          return;
         }
         Bundle bundle = new Bundle();
         bundle.putInt("usage", 2);
         TerminalActivity.startFragment(fragment.getActivity(), TeacherGloryEditFragment.class, bundle);
       }
}
