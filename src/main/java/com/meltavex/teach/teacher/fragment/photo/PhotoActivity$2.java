/*
 * Handles a choice in the options dialog: only the first item acts, and it deletes the photo now
 * shown by sending its id to the server.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.service.ServiceProvider;

import java.util.ArrayList;

class PhotoActivity$2 implements AdapterView.OnItemClickListener {
	final PhotoActivity activity;

	PhotoActivity$2(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (position == 0) {
			// Captured here and passed to the reply, which removes the page at this index.
			int p = this.activity.currentPosition;
			TeacherPhotoModel model = this.activity.adapter
					.getPhoto(p);
			// A position outside the adapter's range yields null, and nothing is sent.
			if (model == null) {
				return;
			}
			ArrayList ids = new ArrayList();
			ids.add(Long.valueOf(model.photoId));
			ServiceProvider.deleteTeacherPhoto(ids, new PhotoActivity$2$1(
					this, model, p));
		}
	}
}
