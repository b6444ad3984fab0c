/*
 * UI-thread step after the modify-package request. It hides the progress dialog. On success it
 * posts the editing package, already filled by validateInput, to EventBus, finishes the activity
 * and shows a toast. On failure the form stays open.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class TeacherCoursePackageEditFragment$6$1 implements Runnable {
	final JsonObject responseObject;
	final TeacherCoursePackageEditFragment$6 owner;

	TeacherCoursePackageEditFragment$6$1(
			TeacherCoursePackageEditFragment$6 owner, JsonObject responseObject) {
		this.owner = owner;
		this.responseObject = responseObject;
	}

	@Override
	public void run() {
		this.owner.outerFragment.dismissProgressDialog();

		if (ServiceError.isSuccess(this.responseObject)) {
			EventBus.getDefault().post(this.owner.outerFragment.editingPackage);

			this.owner.outerFragment.getActivity().finish();

			AppMethods.showToast("修改优惠包成功");
		}
	}
}
