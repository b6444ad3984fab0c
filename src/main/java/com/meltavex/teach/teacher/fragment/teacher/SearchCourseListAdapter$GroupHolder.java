package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

/**
 * Cached views of one group header row. They are stored in the row's tag so recycled headers skip
 * the lookups.
 */
class SearchCourseListAdapter$GroupHolder {
    @InjectView(2131231723)
    public RoundedImageView icon;
    @InjectView(2131231630)
    public RelativeLayout layout;
    @InjectView(2131231632)
    public TextView name;
    final SearchCourseListAdapter adapter;

    SearchCourseListAdapter$GroupHolder(
			SearchCourseListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
