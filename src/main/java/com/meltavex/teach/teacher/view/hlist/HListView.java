package com.meltavex.teach.teacher.view.hlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of adapter views with ListView's choice modes. Every item is
 * built (the row is meant for short lists) and rebuilt when the adapter's data changes, reusing
 * the old item views as convert views. In single choice mode the checked item is shown checked
 * (Checkable items) or activated (other views), as ListView does.
 */
public class HListView extends HorizontalScrollView {

	private final LinearLayout mItemContainer;
	private ListAdapter mAdapter;
	private final DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	private int mChoiceMode = AbsListView.CHOICE_MODE_NONE;
	private int mCheckedPosition = AdapterView.INVALID_POSITION;

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mItemContainer = new LinearLayout(context);
		mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
		super.addView(mItemContainer, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Replaces the adapter; the checked item is cleared.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		mCheckedPosition = AdapterView.INVALID_POSITION;
		mItemContainer.removeAllViews();
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		populate();
	}

	/**
	 * AbsListView.CHOICE_MODE_NONE (0) or CHOICE_MODE_SINGLE (1); NONE clears the checked item.
	 */
	public void setChoiceMode(int choiceMode) {
		mChoiceMode = choiceMode;
		if (mChoiceMode == AbsListView.CHOICE_MODE_NONE) {
			mCheckedPosition = AdapterView.INVALID_POSITION;
		}
		updateCheckedStates();
	}

	/**
	 * In single choice mode, checking an item unchecks the one before; with no choice mode it
	 * does nothing.
	 */
	public void setItemChecked(int position, boolean value) {
		if (mChoiceMode == AbsListView.CHOICE_MODE_NONE) {
			return;
		}
		if (value) {
			mCheckedPosition = position;
		} else if (mCheckedPosition == position) {
			mCheckedPosition = AdapterView.INVALID_POSITION;
		}
		updateCheckedStates();
	}

	private void populate() {
		final int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View convertView = i < mItemContainer.getChildCount() ? mItemContainer.getChildAt(i) : null;
			View child = mAdapter.getView(i, convertView, mItemContainer);
			if (child != convertView) {
				if (convertView != null) {
					mItemContainer.removeViewAt(i);
				}
				mItemContainer.addView(child, i);
			}
		}
		while (mItemContainer.getChildCount() > count) {
			mItemContainer.removeViewAt(mItemContainer.getChildCount() - 1);
		}
		if (mCheckedPosition >= count) {
			mCheckedPosition = AdapterView.INVALID_POSITION;
		}
		updateCheckedStates();
	}

	private void updateCheckedStates() {
		for (int i = 0; i < mItemContainer.getChildCount(); i++) {
			View child = mItemContainer.getChildAt(i);
			boolean checked = i == mCheckedPosition;
			if (child instanceof Checkable) {
				((Checkable) child).setChecked(checked);
			} else {
				child.setActivated(checked);
			}
		}
	}
}
