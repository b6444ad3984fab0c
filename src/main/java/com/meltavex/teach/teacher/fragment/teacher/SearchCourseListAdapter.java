/*
 * Drives an ExpandableListView in which each group is a CourseType and each group has exactly one
 * child row holding a grid of that type's courses. setGroups replaces the CourseType entries.
 * getGroupView shows the type's name and icon, and getChildView hands the type's course list to an
 * inner grid adapter. The owning fragment sets the isFromGroupClass flag, and grid cells read it
 * when tapped to choose the screen to open.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.personal.CourseType;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseListAdapter extends BaseExpandableListAdapter {
	Context mContext;
	/**
	 * One CourseType per group, indexed directly by groupPosition in both view methods.
	 */
	private ArrayList groups;

	/**
	 * Each grid cell reads this at click time, so changing it affects cells already on screen.
	 * false selects the course edit screen.
	 */
	boolean isFromGroupClass = false;

	public SearchCourseListAdapter(Context c) {
		this.mContext = c;
		groups = new ArrayList();
	}

	public void setFromGroupClass(boolean isFromGroupClass) {
		this.isFromGroupClass = isFromGroupClass;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SearchCourseListAdapter$ChildHolder holder;
		if (convertView == null) {
			holder = new SearchCourseListAdapter$ChildHolder(this);
			convertView = View.inflate(mContext,
					R.layout.search_course_list_item_child1, null);
			ButterKnife.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchCourseListAdapter$ChildHolder) convertView.getTag();
		}

		CourseType ct = (CourseType) groups.get(groupPosition);
		List list = ct.courses;

		// Each group has a single child: a grid holding all courses of the type
		SearchCourseListAdapter$ChildGridAdapter adapter = (SearchCourseListAdapter$ChildGridAdapter) holder.gridView
				.getAdapter();
		// A recycled child row already carries a grid adapter from an earlier group. setCourses
		// swaps in this group's courses without building a new adapter.
		if (adapter == null) {
			adapter = new SearchCourseListAdapter$ChildGridAdapter(this);
			holder.gridView.setAdapter(adapter);
			adapter.setCourses(list);
		} else {
			adapter.setCourses(list);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child per group, so each expanded group shows a single grid row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SearchCourseListAdapter$GroupHolder holder;
		if (convertView == null) {
			holder = new SearchCourseListAdapter$GroupHolder(this);
			convertView = View.inflate(mContext,
					R.layout.search_course_list_item_parent, null);
			ButterKnife.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchCourseListAdapter$GroupHolder) convertView.getTag();
		}
		CourseType ct = (CourseType) groups.get(groupPosition);
		holder.name.setText(ct.typeName);

		convertView.setOnClickListener(new SearchCourseListAdapter$1(this));
		holder.icon.loadUri(ct.typeUrl);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public void setGroups(List groups) {
		this.groups.clear();
		// Null or empty input clears all groups, and the list is notified in every case. The
		// fragment expands groups only after this call, because expansion reads the new group
		// count.
		if (groups != null && groups.size() > 0) {
			this.groups.addAll(groups);
		}
		notifyDataSetChanged();
	}
}
