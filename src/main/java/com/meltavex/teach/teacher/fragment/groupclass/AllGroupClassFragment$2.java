/*
 * Click listener for the title bar's left icon that closes the hosting activity.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

class AllGroupClassFragment$2 implements View.OnClickListener {

	final AllGroupClassFragment fragment;

	AllGroupClassFragment$2(AllGroupClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
