/*
 * Lists the three upload states, each pairing a display label with a drawable id; UPLOADED has
 * none, marked by -1.
 */
package com.meltavex.teach.teacher.fragment.photo;

import com.meltavex.teach.teacher.R;

public enum ImageUploadState {
	UPLOADING("上传中", R.drawable.icon_uploading),
	UPLOADED("已上传", -1),
	UPLOAD_FAILED("上传失败，请重新上传", R.drawable.icon_upload_failed);
	
	public final String mState;
	public final int mResourceId;
	
	ImageUploadState(String state, int resourceid) {
		mState = state;
		mResourceId = resourceid;
	}
}
