/*
 * Handles the purchase applicant response used when fromType is 0, 2 or any value other than 1. It
 * hides the shared loading dialog. On a success object, it fills a PariticipateItem from each data
 * element through fillFromDetail and filters the items. It then posts the result to the adapter
 * and stops the refresh indicator.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.ArrayList;

class GroupParticipateFragment$2 implements INetResponse {
    final GroupParticipateFragment fragment;

    GroupParticipateFragment$2(GroupParticipateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(fragment.mContext, fragment.dialog);
        if (response instanceof JsonObject) {
            JsonObject object = (JsonObject) response;
            if (ServiceError.isSuccess(object)) {
                JsonArray data = object.getJsonArray("data");
                ArrayList items = new ArrayList();
                if (data != null && data.size() > 0) {
                    for (int index = 0; index < data.size(); index++) {
                        PariticipateItem item = new PariticipateItem();
                        item.fillFromDetail((JsonObject) data.get(index));
                        // 默认入口下不显示状态为 11 的学员
                        if (!(fragment.fromType == 0 && item.detailStatus == 11)) {
                            items.add(item);
                        }
                    }
                }
                AppInfo.getMainHandler().post(new GroupParticipateFragment$2$1(this, items));
            }
        }
        fragment.stopRefresh();
    }
}
