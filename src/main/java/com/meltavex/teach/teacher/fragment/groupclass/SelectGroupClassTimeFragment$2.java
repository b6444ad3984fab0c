/*
 * Handles the title bar's back icon by finishing the host activity without setting a result, so no
 * period is returned.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;

class SelectGroupClassTimeFragment$2 implements View.OnClickListener {
	SelectGroupClassTimeFragment$2(SelectGroupClassTimeFragment father) {
		this.fragment = father;
	}
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

	final SelectGroupClassTimeFragment fragment;
}
