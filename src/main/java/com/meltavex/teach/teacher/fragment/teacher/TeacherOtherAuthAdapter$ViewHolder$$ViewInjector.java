/*
 * Binds the three views of one auth list row into a TeacherOtherAuthAdapter.ViewHolder, and clears
 * them again. inject looks up each view by id in source through the ButterKnife Finder. reset
 * nulls the same three fields so the holder no longer keeps that row's views.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class TeacherOtherAuthAdapter$ViewHolder$$ViewInjector {

	/**
	 * findRequiredView throws when an id is missing, and the quoted text names the field in that
	 * error, so a layout without one of the three ids never yields a partly bound holder.
	 */
	public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherOtherAuthAdapter.ViewHolder target,
			Object source) {
		target.layout = (RelativeLayout) finder.findRequiredView(source, R.id.auth_item_layout, "field 'layout'");
		target.name = (TextView) finder.findRequiredView(source, R.id.auth_name, "field 'name'");
		target.status = (TextView) finder.findRequiredView(source, R.id.auth_status, "field 'status'");
		
	}

	public static void reset(final com.meltavex.teach.teacher.fragment.teacher.TeacherOtherAuthAdapter.ViewHolder target) {
		target.layout = null;
		target.name = null;
		target.status = null;
		
	}

}
