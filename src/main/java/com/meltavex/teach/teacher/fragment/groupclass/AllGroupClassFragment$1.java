/*
 * Handles the reply to one page request for the teacher's group classes, first dismissing the
 * loading dialog. On a successful JSON reply it records the page as current, reads hasMore, and
 * builds GroupClass objects stamped with the fragment's teacher id, name and head URL, then posts
 * them to the main handler. The indicator reset is posted afterwards in every case. Both runnables
 * go to the same handler in that order, so the list is updated before the indicators finish.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.ArrayList;

class AllGroupClassFragment$1 implements INetResponse {
	final AllGroupClassFragment fragment;

	/**
	 * The page number that was requested; it becomes the fragment's currentPage only on success.
	 */
	final int page;

	AllGroupClassFragment$1(AllGroupClassFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onResponse(INetRequest request, JsonValue response) {
		Methods.dismissDialog(fragment.getActivity(), fragment.loadingDialog);
		if (response instanceof JsonObject) {
			final JsonObject jsonObject = (JsonObject) response;
			if (ServiceError.isSuccess(jsonObject)) {
				fragment.currentPage = page;
				final JsonObject data = jsonObject.getJsonObject("data");
				if (data != null && Methods.isFragmentActive(fragment)) {
					JsonArray classesArray = data.getJsonArray("classes");

					// Set before either runnable is posted, so the reset runnable reads the value
					// from this reply.
					fragment.hasMore = data.getNum("hasMore") == 1;

					final ArrayList groupClasses = new ArrayList();
					if (classesArray != null) {
						for (int i = 0; i < classesArray.size(); i++) {
							JsonObject jsonClass = (JsonObject) classesArray.get(i);
							GroupClass groupClass = new GroupClass();
							groupClass.fillFromJson(jsonClass);
							groupClass.setTeacherId(fragment.teacherId);
							groupClass.setTeacherName(fragment.teacherName);
							groupClass.setTeacherHeadUrl(fragment.teacherHeadUrl);
							groupClasses.add(groupClass);
						}
					}
					AppInfo.getMainHandler().post(new AllGroupClassFragment$1$1(this, groupClasses));
				}
			}
		}
		AppInfo.getMainHandler().post(new AllGroupClassFragment$1$2(this));
	}
}
