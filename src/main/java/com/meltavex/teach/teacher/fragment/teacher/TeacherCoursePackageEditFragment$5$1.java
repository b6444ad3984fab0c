/*
 * Runs on the UI thread once the add-package request returns. It always hides the progress dialog.
 * On success it stores the server id, broadcasts the package, finishes the activity and shows a
 * toast. On failure the form stays open.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonNum;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class TeacherCoursePackageEditFragment$5$1 implements Runnable {
	final JsonObject responseObject;
	final TeacherCoursePackageEditFragment$5 owner;

	TeacherCoursePackageEditFragment$5$1(TeacherCoursePackageEditFragment$5 owner,
			JsonObject responseObject) {
		this.owner = owner;
		this.responseObject = responseObject;
	}

	@Override
	public void run() {
		this.owner.outerFragment.dismissProgressDialog();

		if (ServiceError.isSuccess(this.responseObject)) {
			JsonObject data = responseObject.getJsonObject("data");

			// 若返回的结果带ID，则保存到当前的优惠包对象并发送事件
			if (data != null) {
				try{
					JsonArray idArray=data.getJsonArray("id");
					
					if(idArray!=null&&idArray.size()>0){
						// Example: data {"id":[42]} sets packageId to 42, read from the first
						// element's text. If an exception is thrown here it is caught, so the
						// activity still finishes even when no id is stored or posted.
						this.owner.outerFragment.editingPackage.packageId=Long.parseLong(((JsonNum)idArray.get(0)).toString());
						EventBus.getDefault().post(this.owner.outerFragment.editingPackage);
					}
				}catch(Exception e){
					
				}
			}
			this.owner.outerFragment.getActivity().finish();

			AppMethods.showToast("添加优惠包成功");
		}
	}
}
