/*
 * Handles the server's glory list: it dismisses the loading dialog, and on success replaces the
 * whole local table and the shown list with the returned data.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Delete;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherGloryFragment$2 implements INetResponse {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$2(TeacherGloryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(INetRequest request, JsonValue result) {
        JsonObject object = (JsonObject) result;
        Methods.dismissDialog(fragment.getActivity(), fragment.progressDialog);

        if(ServiceError.isSuccess(object)){
            JsonArray array = object.getJsonArray("data");
            // All cached rows are deleted before saving, so when the data array is missing the
            // table is left empty while the adapter keeps its old entries.
            new Delete().from(TeacherGloryModel.class).execute();
            if(array != null){
                fragment.saveAndShowGlories(array);
            }
        }

        // Posted whether or not the call succeeded, so the refresh indicator always stops.
        AppInfo.getMainHandler().post(new TeacherGloryFragment$2$1(this));
    }
}
