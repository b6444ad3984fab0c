/*
 * Handles the reply to the SMS verify-code request that clickGetVerifyCodeBtn starts. A JSON
 * object that passes ServiceError.isSuccess leaves the already-running countdown alone. A failed
 * status or a non-object reply cancels the countdown.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class PayPasswordSetFragment$3 implements INetResponse {
    final PayPasswordSetFragment fragment;

    PayPasswordSetFragment$3(PayPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jsonObj = (JsonObject)response;
            if (ServiceError.isSuccess(jsonObj)) {
                // do nothing
            } else {
                // Both failure branches post the same cancel through runOnUiThread, so the view is
                // changed on the UI thread.
                fragment.getActivity().runOnUiThread(new PayPasswordSetFragment$3$1(this));
            }
        } else {
            fragment.getActivity().runOnUiThread(new PayPasswordSetFragment$3$1(this));
        }
    }
}
