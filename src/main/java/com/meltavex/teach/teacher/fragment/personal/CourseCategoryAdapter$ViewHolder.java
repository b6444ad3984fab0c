package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Views of one category row, kept in the row's tag so they are looked up only once.
 */
class CourseCategoryAdapter$ViewHolder {

	@InjectView(2131231630)
	public LinearLayout itemLayout;
	@InjectView(2131231629)
	public View itemDivider;

	@InjectView(2131231632)
	public TextView itemName;

	final CourseCategoryAdapter adapter;

	CourseCategoryAdapter$ViewHolder(CourseCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
