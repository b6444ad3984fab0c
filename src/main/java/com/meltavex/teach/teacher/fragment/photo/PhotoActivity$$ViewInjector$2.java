/*
 * Click listener on the title bar's right image; each click that passes the debounce opens the
 * activity's options dialog, whose first item deletes the photo on screen.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhotoActivity$$ViewInjector$2 extends DebouncingOnClickListener {
	final PhotoActivity activity;

	PhotoActivity$$ViewInjector$2(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.showOptionsDialog();
	}
}
