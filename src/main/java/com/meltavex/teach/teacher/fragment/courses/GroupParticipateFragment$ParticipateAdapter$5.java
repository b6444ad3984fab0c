/*
 * Response handler for rejectRefund. It hides the shared loading dialog and, on a success object,
 * reloads the purchase applicant list through loadPurchaseParticipants. An error or non-object
 * response only hides the dialog, and the rows stay as they were.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class GroupParticipateFragment$ParticipateAdapter$5 implements INetResponse {
    final GroupParticipateFragment$ParticipateAdapter adapter;

    GroupParticipateFragment$ParticipateAdapter$5(GroupParticipateFragment$ParticipateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(adapter.mContext, adapter.fragment.dialog);
        if (response instanceof JsonObject) {
            JsonObject object = (JsonObject) response;
            if (ServiceError.isSuccess(object)) {
                adapter.fragment.loadPurchaseParticipants();
            }
        }
    }
}
