/*
 * Handles the server reply to the bind request, which is sent when the password layout is hidden.
 * After dismissing the loading dialog it reads status.code. On success with code 0 and a userId in
 * data, it fills UserInfo and branches on data.isComplete. If isComplete is 0, it sets status 0
 * and opens CompleteUserInfoFragment for request 43978, whose OK result the fragment passes up.
 * Any other value sets status 1, initialises the session and restarts FirstActivity before
 * finishing this activity. Codes 510003, 510004 and 110003 log out and finish in either branch of
 * the success check.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.os.Bundle;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.login.CompleteUserInfoFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class BindPhoneNumberForThirdPartyFragment$2$2 implements INetResponse {
    final BindPhoneNumberForThirdPartyFragment$2 clickListener;
    BindPhoneNumberForThirdPartyFragment$2$2(BindPhoneNumberForThirdPartyFragment$2 clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        Methods.dismissDialog(clickListener.fragment.getActivity(), clickListener.fragment.dialog);
        if(response instanceof JsonObject){
            JsonObject jsonResultData = (JsonObject)response;
            int errorCode = (int)jsonResultData.getJsonObject("status").getNum("code");
            if(ServiceError.isSuccess(jsonResultData)){
                // Set as soon as isSuccess passes, so the phone number is stored even when the
                // code is nonzero or data has no userId; the repeat inside the userId branch
                // writes the same value.
                UserInfo.getInstance().setTicket(clickListener.fragment.mInputNewPhone.getText().toString());
                if(errorCode == 0){
                    JsonObject jsonObject = jsonResultData.getJsonObject("data");
                    if(jsonObject.containsKey("userId")) {
                        UserInfo.getInstance().setTicket(clickListener.fragment.mInputNewPhone.getText().toString());
                        UserInfo.getInstance().setUserId(jsonObject.getNum("userId"));
                        UserInfo.getInstance().setSessionId(jsonObject.getString("ticket"));
                        UserInfo.getInstance().setUserSecret(jsonResultData.getString("UDK"));
                        // Only an exact 0 takes the profile-completion path; for example, 1 or 2
                        // both fall to the else branch and count as complete.
                        if(jsonObject.getNum("isComplete") == 0) {
                            UserInfo.getInstance().setStatus(0);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("need_get_profile", true);
                            TerminalActivity.startFragmentForResult(clickListener.fragment, CompleteUserInfoFragment.class, bundle, 43978);
                        } else {
                            UserInfo.getInstance().setStatus(1);
                            // Runs only after the id, session, secret and status 1 have all been
                            // set above.
                            UserInfo.getInstance().initSession(AppInfo.getContext());
                            FirstActivity.restart(clickListener.fragment.getActivity());
                            // Finishing here closes the binding screen once the restart has been
                            // requested.
                            clickListener.fragment.getActivity().finish();
                        }
                    }
                } else if(errorCode == 510003 ||
                        errorCode == 510004 ||
                        errorCode == 110003) {
                    // these codes end the third-party login
                    ThirdPartyAuthLoginManager.getInstance().logout2(clickListener.fragment.getActivity());
                    clickListener.fragment.getActivity().finish();
                }

            } else  if(errorCode == 510003 ||
                    errorCode == 510004 ||
                    errorCode == 110003) {
                ThirdPartyAuthLoginManager.getInstance().logout2(clickListener.fragment.getActivity());
                clickListener.fragment.getActivity().finish();
            }
            
        }
    }
}
