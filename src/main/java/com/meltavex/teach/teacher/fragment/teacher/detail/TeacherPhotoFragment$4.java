/*
 * Handles the photo list response for TeacherPhotoFragment. It first ends the detail fragment's
 * refresh indicator, then ignores any reply that is not a JSON object or that ServiceError does
 * not report as a success. From data.photoInfos it builds one TeacherPhotoModel for each element.
 * It then posts the list through TeacherPhotoFragment$4$1 to the main handler, so the adapters and
 * views are updated on the main thread.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.ArrayList;

class TeacherPhotoFragment$4 implements INetResponse {
	final TeacherPhotoFragment fragment;

	TeacherPhotoFragment$4(TeacherPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
		// finishRefresh runs before any check, so the indicator stops even on error or malformed
		// replies; it is skipped only when no detail fragment has been set.
		if (fragment.detailFragment != null) {
			fragment.detailFragment.finishRefresh();
		}

		if (!(jsonValue instanceof JsonObject)) {
			return;
		}

		JsonObject jsonObject = (JsonObject) jsonValue;
		if (ServiceError.isSuccess(jsonObject)) {
			JsonObject data = jsonObject.getJsonObject("data");
			JsonArray photoInfos = data.getJsonArray("photoInfos");

			// When photoInfos is missing, nothing is posted and the photos already on screen stay
			// as they are.
			if (photoInfos != null) {
				JsonObject itemObject = null;
				ArrayList<TeacherPhotoModel> photos = new ArrayList<TeacherPhotoModel>();
				for (int i = 0; i < photoInfos.size(); ++i) {
					itemObject = (JsonObject) photoInfos.get(i);
					TeacherPhotoModel teacherPhotoModel = new TeacherPhotoModel();
					teacherPhotoModel.photoId = itemObject.getNum("photoId");
					teacherPhotoModel.tinyUrl = itemObject.getString("tinyUrl");
					teacherPhotoModel.headUrl = itemObject.getString("headUrl");
					teacherPhotoModel.largeUrl = itemObject.getString("largeUrl");
					teacherPhotoModel.mainUrl = itemObject.getString("mainUrl");
					teacherPhotoModel.xlargeUrl = itemObject.getString("xlargeUrl");
					photos.add(teacherPhotoModel);
				}

				final ArrayList photosArray = photos;
				AppInfo.getMainHandler().post(new TeacherPhotoFragment$4$1(this, photosArray));
			}
		}
	}
}
