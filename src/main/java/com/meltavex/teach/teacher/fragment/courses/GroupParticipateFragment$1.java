/*
 * Handles the appointment participant response used when fromType is 1. It hides the shared
 * loading dialog. On a success object, it turns each element of the data array into a
 * PariticipateItem through fillFromSummary. It then posts the finished list so the adapter is
 * updated there. The refresh indicator is stopped whatever the response was.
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

class GroupParticipateFragment$1 implements INetResponse {
    final GroupParticipateFragment fragment;

    GroupParticipateFragment$1(GroupParticipateFragment fragment) {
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
                // A missing or empty data array still produces an empty list, which clears the
                // rows already shown.
                if (data != null && data.size() > 0) {
                    for (int index = 0; index < data.size(); index++) {
                        PariticipateItem item = new PariticipateItem();
                        // Each element is expected to be a JSON object for this cast.
                        item.fillFromSummary((JsonObject) data.get(index));
                        items.add(item);
                    }
                }
                AppInfo.getMainHandler().post(new GroupParticipateFragment$1$1(this, items));
            }
        }
        // Reached for success, error and non-object responses alike, so the pull-down indicator is
        // released on each of those paths.
        fragment.stopRefresh();
    }
}
