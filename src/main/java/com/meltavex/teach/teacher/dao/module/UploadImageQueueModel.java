/*
 * Stores one queued image upload as an ActiveAndroid row in "upload_image_queue", with its
 * required file path and its ImageUploadState.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.meltavex.teach.teacher.fragment.photo.ImageUploadState;

import java.io.Serializable;

@Table(name = "upload_image_queue")
public class UploadImageQueueModel extends Model implements Serializable {

	@Column(name = "upload_image_path", notNull = true)
	public String uploadImagePath;

	@Column(name = "upload_image_status")
	public ImageUploadState uploadImageStatus;
	
	public boolean uploading = false;
}
