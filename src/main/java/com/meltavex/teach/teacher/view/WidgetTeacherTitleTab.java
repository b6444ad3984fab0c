/*
 * Provides a two-tab switch that marks one TextView as selected and reports changes through
 * OnTabChangedListener. onFinishInflate binds the tabs and stores them at index 0 for left and 1
 * for right, and updateSelection and the listener depend on these indices. Clicking the tab that
 * is already selected does nothing, and the listener only hears about changes made after it is
 * set.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;

public class WidgetTeacherTitleTab extends LinearLayout{

	public WidgetTeacherTitleTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public static interface OnTabChangedListener {
		public void onTabChanged(int index);
	}

	private ArrayList mTabs = new ArrayList(2);
	private OnTabChangedListener listener;

	@InjectView(R.id.tab_left)
	protected TextView mTabLeft;
	@InjectView(R.id.tab_right)
	protected TextView mTabRight;

	/**
	 * -1 means nothing is selected yet, so the first click on either tab always notifies the
	 * listener.
	 */
	private int selectedIndex = -1;

	/**
	 * Marks only the tab at index as selected; before onFinishInflate the list is empty and
	 * nothing changes.
	 */
	private void updateSelection(int index) {
		for (int i = 0; i < mTabs.size(); i++) {
			((TextView) mTabs.get(i)).setSelected(i == index);
		}
	}

	public void selectLeftTab() {
		// Goes through the click path, so it notifies the listener unless the left tab is already
		// selected.
		onLeftClick();
	}

	@OnClick(R.id.tab_left)
	public void onLeftClick() {
		Log.d("jdoe", " onleft clicked,,,,,");
		if (selectedIndex != 0) {
			selectedIndex = 0;
			updateSelection(0);
			Log.d("jdoe","mTabChangedListener == null" + (listener == null));
			if (listener != null) {
				listener.onTabChanged(0);
			}
		}
	}

	@OnClick(R.id.tab_right)
	public void onRightClick() {
		if (1 != selectedIndex) {

		}
		if (1 != selectedIndex) {
			selectedIndex = 1;
			updateSelection(1);
			if (listener != null) {
				listener.onTabChanged(1);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		// Insertion order fixes the indices: left is 0 and right is 1.
		mTabs.add(mTabLeft);
		mTabs.add(mTabRight);
	}

	public void setOnTabChangedListener(OnTabChangedListener listener) {
		this.listener = listener;
	}

}
