/*
 * Database request that runs after the server confirms a delete. dbOperation removes the photo's
 * local row by id. The UI callback then drops the page from the pager adapter and either moves to
 * a valid page or closes the viewer when no page is left.
 */
package com.meltavex.teach.teacher.fragment.photo;

import com.activeandroid.query.Delete;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;

class PhotoActivity$2$1$1 extends BusinessDBInUiRequest {
	final PhotoActivity$2$1 outer;

	PhotoActivity$2$1$1(PhotoActivity$2$1 outer, Object param) {
		super(param);
		this.outer = outer;
	}

	@Override
	public Object dbOperation(Object param) {
		// Deletes every stored row whose photo_id matches, with the id bound as a query argument.
		new Delete().from(TeacherPhotoModel.class)
				.where("photo_id = ?",
						Long.valueOf(this.outer.model.photoId))
				.execute();
		return null;
	}

	@Override
	public void onDbOperationFinishInUI(Object request,
			Object result) {
		// Removes the page by the position captured when delete was chosen, not by id.
		this.outer.outer.activity.adapter.removePhoto(this.outer.position);
		// Clamps the current position to the last page. For example, removing the last of 3 pages
		// at position 2 leaves a count of 2, so the position becomes 1; with no pages left it
		// becomes -1.
		if (this.outer.outer.activity.currentPosition >= this.outer.outer.activity.adapter
				.getCount())
			this.outer.outer.activity.currentPosition = (-1 + this.outer.outer.activity.adapter
					.getCount());
		if (this.outer.outer.activity.currentPosition >= 0) {
			// Setting the adapter again rebuilds the pages before the pager jumps to the clamped
			// position.
			this.outer.outer.activity.mViewPager
					.setAdapter(this.outer.outer.activity.adapter);
			this.outer.outer.activity.mViewPager
					.setCurrentItem(this.outer.outer.activity.currentPosition);
			this.outer.outer.activity.mTitleMiddleTv
					.setText(1 + this.outer.outer.activity.currentPosition
							+ "/"
							+ this.outer.outer.activity.adapter.getCount());
		} else {
			// No photo is left to show, so the viewer closes.
			this.outer.outer.activity.finish();
		}
	}
}
