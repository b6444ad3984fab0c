/*
 * Callback for the modify-package request. It reads the activity once into a local and returns
 * without action when the fragment is detached. Otherwise it runs
 * TeacherCoursePackageEditFragment$6$1 with the response, cast to JsonObject, on that activity's
 * UI thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;

class TeacherCoursePackageEditFragment$6 implements INetResponse {
	final TeacherCoursePackageEditFragment outerFragment;

	TeacherCoursePackageEditFragment$6(TeacherCoursePackageEditFragment outer) {
		this.outerFragment = outer;
	}

	@Override
	public void onResponse(INetRequest req, JsonValue response) {
		final JsonObject responseObject = (JsonObject) response;
		final Activity activity = this.outerFragment.getActivity();
		if (activity == null) {
			return;
		}
		// 切换到UI线程运行
		activity.runOnUiThread(
				new TeacherCoursePackageEditFragment$6$1(this, responseObject));
	}
}
