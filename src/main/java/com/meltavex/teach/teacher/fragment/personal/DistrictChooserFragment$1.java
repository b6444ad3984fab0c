/*
 * Click listener for the title bar's back icon; it calls the fragment's back(), which leaves area
 * mode or finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;

class DistrictChooserFragment$1 implements View.OnClickListener {
	final DistrictChooserFragment fragment;

	DistrictChooserFragment$1(DistrictChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.back();
	}
}
