/*
 * Response handler for the resend-code request started by requestVerifyCode. Whatever arrives, it
 * first dismisses the loading dialog shown before the request. It leaves the Done button alone,
 * because this request never disabled it.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class VerifyFragment$5 implements INetResponse {
    final VerifyFragment fragment;

    VerifyFragment$5(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
        if ((jsonValue instanceof JsonObject) && ServiceError.isSuccess((JsonObject) jsonValue) && Methods.isFragmentActive(this.fragment)) {
        }
    }
}
