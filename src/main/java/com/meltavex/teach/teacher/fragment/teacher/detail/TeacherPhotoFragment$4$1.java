/*
 * Applies a fetched photo list on the main thread. Both adapters get the same list, the total
 * label reads "共7张" for 7 photos, and updateVisibility then switches between the empty view and
 * the photo views.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import java.util.ArrayList;

class TeacherPhotoFragment$4$1 implements Runnable {
	final TeacherPhotoFragment$4 outer;
	final ArrayList photos; // ArrayList<TeacherPhotoModel>

	TeacherPhotoFragment$4$1(TeacherPhotoFragment$4 outer, ArrayList list) {
		this.outer = outer;
		this.photos = list;
	}

	@Override
	public void run() {
		outer.fragment.photoAdapter.setItems(photos);
		outer.fragment.slideAdapter.setPhotos(photos);
		outer.fragment.mTeacherImageTotalTv.setText("共" + photos.size() + "张");
		outer.fragment.updateVisibility();
	}
}
