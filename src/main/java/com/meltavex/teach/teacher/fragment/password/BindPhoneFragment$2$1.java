/*
 * Handles the server reply to binding the new phone. The dialog is dismissed for every reply. On
 * success the fragment's newPhone is stored through UserInfo.setTicket, a toast is shown and the
 * hosting activity is finished.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class BindPhoneFragment$2$1 implements INetResponse{
    final BindPhoneFragment$2 outer;

    @Override
    public void onResponse(INetRequest request, JsonValue rltJsonValue) {
        Methods.dismissDialog(this.outer.fragment.getActivity(), this.outer.fragment.dialog);
        if (rltJsonValue instanceof JsonObject) {
            JsonObject rltJsonObject = (JsonObject) rltJsonValue;
            if (ServiceError.isSuccess(rltJsonObject)) {
                // newPhone holds what isValid read from the new-phone field just before the
                // request. The ticket is also the value the fragment masks and shows as the
                // current phone.
                UserInfo.getInstance().setTicket(this.outer.fragment.newPhone);
                AppMethods.showToast(2131427889);
                this.outer.fragment.getActivity().finish();
            }
        }
    }

    BindPhoneFragment$2$1(BindPhoneFragment$2 outer) {
        this.outer = outer;
    }
}
