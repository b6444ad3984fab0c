/*
 * Finds the header layout, the name TextView and the RoundedImageView icon in the group row and
 * stores them in the group holder. reset sets all three to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

public class SearchCourseListAdapter$GroupHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder,
			SearchCourseListAdapter$GroupHolder holder,
			Object source) {
		// Each lookup uses findRequiredView, so the group row layout must contain all three views
		// or binding fails.
		holder.layout = ((RelativeLayout) finder.findRequiredView(source,
				2131231630, "field 'layout'"));
		holder.name = ((TextView) finder.findRequiredView(source,
				2131231632, "field 'name'"));
		holder.icon = ((RoundedImageView) finder.findRequiredView(source,
				2131231723, "field 'icon'"));
	}

	public static void reset(SearchCourseListAdapter$GroupHolder holder) {
		holder.layout = null;
		holder.name = null;
		holder.icon = null;
	}

}
