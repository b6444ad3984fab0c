/*
 * Callback for the add-package request. It drops the response when the fragment has no activity,
 * because both the thread switch and the later finish need one. Otherwise it casts the response to
 * JsonObject and runs TeacherCoursePackageEditFragment$5$1 on the UI thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;

class TeacherCoursePackageEditFragment$5 implements INetResponse {
	final TeacherCoursePackageEditFragment outerFragment;

	TeacherCoursePackageEditFragment$5(TeacherCoursePackageEditFragment outer) {
		this.outerFragment = outer;
	}

	@Override
	public void onResponse(INetRequest req, JsonValue response) {
		final JsonObject responseObject = (JsonObject) response;
		if (this.outerFragment.getActivity() == null) {
			return;
		}
		// 切换到UI线程运行
		this.outerFragment.getActivity().runOnUiThread(
				new TeacherCoursePackageEditFragment$5$1(this, responseObject));
	}
}
