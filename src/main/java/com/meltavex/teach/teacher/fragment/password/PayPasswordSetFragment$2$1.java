/*
 * Handles the server reply to the retrieve-mode pay-password request. The loading dialog is hidden
 * first on every reply. Only when the reply is a JSON object, passes ServiceError.isSuccess, has a
 * data object and that object's forgetPayCode is 0 does it show the success toast and finish the
 * activity. Any other reply leaves the screen open.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class PayPasswordSetFragment$2$1 implements INetResponse {
    final PayPasswordSetFragment$2 parent;

    PayPasswordSetFragment$2$1(PayPasswordSetFragment$2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        // Dismissing before any check means the spinner comes down whatever shape the reply has.
        Methods.dismissDialog(parent.fragment.getActivity(), parent.fragment.dialog);
        if (response instanceof JsonObject) {
            JsonObject jsonObj = (JsonObject)response;
            if (ServiceError.isSuccess(jsonObj)) {
                JsonObject data = jsonObj.getJsonObject("data");
                if (data != null) {
                    long forgetPayCode = data.getNum("forgetPayCode");
                    if (forgetPayCode == 0) {
                        AppMethods.showToast(R.string.modify_pay_password_success);
                        parent.fragment.getActivity().finish();
                    }
                }
            }
        }
    }
}
