package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Views of one category row, kept in the row's tag so they are looked up only once.
 */
class CourseCategoryAdapter$ViewHolder {

	@InjectView
	public LinearLayout itemLayout;
	@InjectView
	public View itemDivider;

	@InjectView
	public TextView itemName;

	final CourseCategoryAdapter adapter;

	CourseCategoryAdapter$ViewHolder(CourseCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
