package com.meltavex.teach.teacher.fragment.photo;

import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;

/**
 * Type 0 saves photoModel if absent; types 0 and 1 add it to the grid.
 */
public class ImageEvent {
	/** 0 and 1 refresh the upload queue (0 also stores the photo), 2 removes the photo */
	public int eventType = -1;
	public UploadImageQueueModel queueModel = null;
	public TeacherPhotoModel photoModel = null;
}
