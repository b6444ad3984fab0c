package com.meltavex.teach.teacher.view.swipelayout.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.view.swipelayout.SwipeLayout;
import com.meltavex.teach.teacher.view.swipelayout.SwipeLayout$SwipeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adapter for rows holding a SwipeLayout: at most one row is open at a time, opening one closes
 * the others, and a recycled row shows the open state of the position it now holds.
 * Subclasses make a row in generateView and fill it in fillValues.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

	private static final int NO_POSITION = -1;

	/**
	 * The row open now, by adapter position.
	 */
	private int mOpenPosition = NO_POSITION;

	/**
	 * Swipe layouts of the rows made so far, with the position each shows now.
	 */
	private final Map<SwipeLayout, Integer> mShownLayouts = Collections
			.synchronizedMap(new WeakHashMap<SwipeLayout, Integer>());

	/**
	 * Id of the SwipeLayout inside the row at position.
	 */
	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = generateView(position, parent);
		}
		SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		if (swipeLayout != null) {
			if (!mShownLayouts.containsKey(swipeLayout)) {
				swipeLayout.addSwipeListener(new SwipeLayout$SwipeListener() {
					@Override
					public void onStartOpen(SwipeLayout layout) {
						closeAllExcept(layout);
					}

					@Override
					public void onOpen(SwipeLayout layout) {
						Integer shown = mShownLayouts.get(layout);
						mOpenPosition = shown == null ? NO_POSITION : shown;
					}

					@Override
					public void onClose(SwipeLayout layout) {
						Integer shown = mShownLayouts.get(layout);
						if (shown != null && shown == mOpenPosition) {
							mOpenPosition = NO_POSITION;
						}
					}
				});
			}
			mShownLayouts.put(swipeLayout, position);
			if (position == mOpenPosition) {
				swipeLayout.open(false);
			} else {
				swipeLayout.close(false);
			}
		}
		fillValues(position, v);
		return v;
	}

	/**
	 * Closes every open row but layout's; null closes them all.
	 */
	public void closeAllExcept(SwipeLayout layout) {
		// Closing calls back into this adapter, so the rows are copied out first.
		List<SwipeLayout> shownLayouts;
		synchronized (mShownLayouts) {
			shownLayouts = new ArrayList<SwipeLayout>(mShownLayouts.keySet());
		}
		for (SwipeLayout shown : shownLayouts) {
			if (shown != layout && shown.isOpen()) {
				shown.close(true);
			}
		}
		if (layout == null) {
			mOpenPosition = NO_POSITION;
		}
	}
}
