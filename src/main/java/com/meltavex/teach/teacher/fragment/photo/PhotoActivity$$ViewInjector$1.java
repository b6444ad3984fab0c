/*
 * Click listener on the title bar's left image; each click that passes the debounce calls the
 * activity's back handler, which closes the viewer.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhotoActivity$$ViewInjector$1 extends DebouncingOnClickListener {
	final PhotoActivity activity;

	PhotoActivity$$ViewInjector$1(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onBackClick();
	}
}
