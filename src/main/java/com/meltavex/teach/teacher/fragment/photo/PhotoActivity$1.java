/*
 * Page-change listener that keeps the viewer's counter title and stored current position in step
 * with the pager.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.support.v4.view.ViewPager;

class PhotoActivity$1 implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoActivity$1(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Shows a 1-based index: page 0 of 5 reads "1/5".
		this.activity.mTitleMiddleTv.setText(1 + position + "/"
				+ this.activity.adapter.getCount());
		// Stored so the delete action knows which photo is on screen.
		this.activity.currentPosition = position;
	}
}
