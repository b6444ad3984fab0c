/*
 * Callbacks for the start, per-index progress, failure and success of a photo upload.
 */
package com.meltavex.teach.teacher.fragment.photo;

/**
 * 照片上传回调
 *
 */
public interface UploadPhotoListener {

    /**
     * 开始上传
     */
    void onStart();

    void onProgress(int index);

    void onFailure();

    void onSuccess();
}
