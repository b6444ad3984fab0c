/*
 * Binds the grid item's ViewHolder field mItemTv to the tv_item_name view in an inflated grid
 * item. inject fails at once if that view is missing, and reset sets the field back to null.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.widget.TextView;

import butterknife.ButterKnife;

public class DistrictGridAdapter$ViewHolder$$ViewInjector {
	public static void inject(
			ButterKnife.Finder finder,
			final com.meltavex.teach.teacher.fragment.personal.DistrictGridAdapter$ViewHolder target,
			Object source) {
		target.mItemTv = (TextView) finder.findRequiredView(source,
				com.meltavex.teach.teacher.R.id.tv_item_name, "field 'mItemTv'");
	}

	public static void reset(
			com.meltavex.teach.teacher.fragment.personal.DistrictGridAdapter$ViewHolder target) {
		target.mItemTv = null;
	}
}
