/*
 * Handles the server reply to verifying the code sent to the current phone. The loading dialog is
 * dismissed for every reply. Only a JsonObject that ServiceError.isSuccess accepts leads on, and
 * it posts BindPhoneFragment$1$1$1 to the UI thread to change the screen. Any other reply leaves
 * the fragment in its current mode and shows no message.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class BindPhoneFragment$1$1 implements INetResponse{
    final BindPhoneFragment$1 outer;

    @Override
    public void onResponse(INetRequest request, JsonValue rltJsonValue) {
        Methods.dismissDialog(this.outer.fragment.getActivity(), this.outer.fragment.dialog);
        if (rltJsonValue instanceof JsonObject) {
            JsonObject rltJsonObject = (JsonObject) rltJsonValue;
            if (ServiceError.isSuccess(rltJsonObject)) {
                this.outer.fragment.getActivity().runOnUiThread(new BindPhoneFragment$1$1$1(this));
            }
        }
    }

    BindPhoneFragment$1$1(BindPhoneFragment$1 outer) {
        this.outer = outer;
    }
}
