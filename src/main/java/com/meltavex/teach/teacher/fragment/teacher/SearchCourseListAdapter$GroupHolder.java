/*
 * Holder for a group header row. getGroupView writes the course type's name into name and loads
 * its image URI into icon. The holder is stored in the row's tag, so reuse skips the lookups.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

class SearchCourseListAdapter$GroupHolder {
    @InjectView(R.id.item_icon)
    public RoundedImageView icon;
    @InjectView(R.id.item_layout)
    public RelativeLayout layout;
    @InjectView(R.id.item_name)
    public TextView name;
    final SearchCourseListAdapter adapter;

    SearchCourseListAdapter$GroupHolder(
			SearchCourseListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
