/*
 * Response handler for registration. It dismisses the loading dialog. On a successful JSON reply,
 * while the fragment is still active, it stores the new user id, session ticket and secret in
 * UserInfo, marks the status as 0 and opens CompleteUserInfoFragment for a result.
 * VerifyFragment.onActivityResult matches that request code and finishes the activity with
 * RESULT_OK.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class VerifyFragment$6 implements INetResponse {
    final VerifyFragment fragment;

    VerifyFragment$6(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (ServiceError.isSuccess(jsonObject) && Methods.isFragmentActive(this.fragment)) {
                JsonObject data = jsonObject.getJsonObject("data");
                UserInfo.getInstance().setUserId(data.getNum("userId"));
                UserInfo.getInstance().setSessionId(data.getString("ticket"));
                UserInfo.getInstance().setUserSecret(jsonObject.getString("UDK"));
                UserInfo.getInstance().setStatus(0);
                TerminalActivity.startFragmentForResult(this.fragment, CompleteUserInfoFragment.class, null, 43981);
            }
        }
        // Runs on success and failure alike to re-enable Done; the null check covers a right view
        // that was never created.
        if (this.fragment.completeView != null) {
            this.fragment.completeView.setClickable(true);
        }
    }
}
