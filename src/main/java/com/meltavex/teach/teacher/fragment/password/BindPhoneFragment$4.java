/*
 * Handles the reply to the SMS code request. The countdown was already started before the request
 * was sent. Only a JsonObject that ServiceError.isSuccess rejects undoes it, by posting
 * BindPhoneFragment$4$1 to the UI thread. A success, or a reply that is not a JsonObject, leaves
 * the countdown running.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class BindPhoneFragment$4 implements INetResponse{
    final BindPhoneFragment fragment;

    @Override
    public void onResponse(INetRequest request, JsonValue rltJsonValue) {
        if (rltJsonValue instanceof JsonObject) {
            JsonObject rltJsonObject = (JsonObject) rltJsonValue;
            if (!ServiceError.isSuccess(rltJsonObject)) {
                this.fragment.getActivity().runOnUiThread(new BindPhoneFragment$4$1(this));
            }
        }
    }

    BindPhoneFragment$4(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
