/*
 * Caches one category row's views; unlike a self-binding holder, its constructor only stores the
 * adapter, and the adapter injects the views after inflating the row.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.InjectView;

class CourseCategoryAdapter$ViewHolder {

	@InjectView(R.id.item_layout)
	public LinearLayout itemLayout;
	@InjectView(R.id.item_divider)
	public View itemDivider;

	@InjectView(R.id.item_name)
	public TextView itemName;

	final CourseCategoryAdapter adapter;

	CourseCategoryAdapter$ViewHolder(CourseCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
