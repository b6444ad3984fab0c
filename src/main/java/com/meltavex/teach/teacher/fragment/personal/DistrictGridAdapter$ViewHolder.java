/*
 * Holds a grid item's text view, bound by ButterKnife in the constructor, so getView looks it up
 * once per inflated item.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

class DistrictGridAdapter$ViewHolder {
	@InjectView(com.meltavex.teach.teacher.R.id.tv_item_name)
	TextView mItemTv;

	DistrictGridAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
