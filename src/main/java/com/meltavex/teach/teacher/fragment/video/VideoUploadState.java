/*
 * Upload stage of a local video, with its display text and the drawable for the row's control
 * button; -1 means no button is shown.
 */
package com.meltavex.teach.teacher.fragment.video;

import com.meltavex.teach.teacher.R;

public enum VideoUploadState {
    UPLOADING("上传中", R.drawable.pause_upload), UPLOADED("已上传", -1), UPLOAD_PAUSE("暂停上传", R.drawable.next_upload), UPLOAD_FAILED("上传失败，请重新上传", -1);

    public final String mState;

    public final int mResourceId;

    VideoUploadState(String s, int resourceId) {
        this.mState = s;
        this.mResourceId = resourceId;
    }
}
