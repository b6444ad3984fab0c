/*
 * Handles the teacher home-info response. For a successful JSON object that has a data member, it
 * caches the data through SettingManager and copies indexIsComplete and idenAuthFlag into the
 * fragment. It then posts a view refresh to the main handler. Any other response, including
 * errors, is ignored and leaves the fields as they were.
 */
package com.meltavex.teach.teacher.fragment;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;

class HowToBecomeTeacherFragment$1 implements INetResponse {

    final HowToBecomeTeacherFragment fragment;

    HowToBecomeTeacherFragment$1(HowToBecomeTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            if (ServiceError.isSuccess(json)) {
                JsonObject data = json.getJsonObject("data");
                if (data != null) {
                    SettingManager.getInstance().setHomeInfo(data.toJsonString());
                    // The fields are written on the calling thread, and updateViews reads them
                    // later on the main thread through the posted Runnable.
                    fragment.mStatusCode = (int) data.getNum("indexIsComplete");
                    fragment.identityFlag = (int) data.getNum("idenAuthFlag");
                    AppInfo.getMainHandler().post(new HowToBecomeTeacherFragment$1$1(this));
                }
            }
        }
    }
}
