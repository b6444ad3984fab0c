/*
 * Handles the checkPhoneNumber reply sent from onGetVerifyCodeClick. It dismisses the loading
 * dialog, then posts a main-thread task. That task shows the password layout when
 * ServiceError.handleResponse returns true and hides it when it returns false. A reply that is not
 * a JSON object changes nothing, so the layout keeps its last visibility.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class BindPhoneNumberForThirdPartyFragment$3 implements INetResponse {
    BindPhoneNumberForThirdPartyFragment$3(BindPhoneNumberForThirdPartyFragment finder) {
        this.fragment = finder;
    }

    final BindPhoneNumberForThirdPartyFragment fragment;

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        Methods.dismissDialog(fragment.getActivity(), fragment.dialog);
        if(jsonValue instanceof JsonObject){
            if(ServiceError.handleResponse((JsonObject)jsonValue, false)){
                // Posting to the main handler keeps the visibility change on the main thread,
                // whichever thread delivers the reply.
                AppInfo.getMainHandler().post(new BindPhoneNumberForThirdPartyFragment$3$1(this));
            } else {
                AppInfo.getMainHandler().post(new BindPhoneNumberForThirdPartyFragment$3$2(this));
            }
        }
    }
}
