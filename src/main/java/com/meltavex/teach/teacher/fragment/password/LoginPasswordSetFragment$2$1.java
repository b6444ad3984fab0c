/*
 * Handles the server reply to a login password change. The dialog is dismissed for every reply.
 * Only a JsonObject that ServiceError.isSuccess accepts shows a toast and finishes the activity,
 * while failures leave the screen open.
 */
package com.meltavex.teach.teacher.fragment.password;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.chat.TalkConfig;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class LoginPasswordSetFragment$2$1 implements INetResponse{
    final LoginPasswordSetFragment$2 outer;

    @Override
    public void onResponse(INetRequest request, JsonValue rltJsonValue) {
        Methods.dismissDialog(this.outer.fragment.getActivity(), this.outer.fragment.dialog);
        if (rltJsonValue instanceof JsonObject) {
            JsonObject rltJsonObject = (JsonObject) rltJsonValue;
            if (ServiceError.isSuccess(rltJsonObject)) {
                AppMethods.showToast(2131427890);
                JsonObject rltJsonObject1 = rltJsonObject.getJsonObject("data");
                // Without a data object the session stays unchanged, but the activity still
                // finishes. With one, the HTTP provider is stopped before the ticket from data is
                // stored as the session id, and then TalkConfig uploads its token.
                if (rltJsonObject1 != null) {
                    HttpProviderWrapper.getInstance().stop();
                    UserInfo.getInstance().setSessionId(rltJsonObject1.getString("ticket"));
                    TalkConfig.getInstance().uploadToken();
                }
                this.outer.fragment.getActivity().finish();
            }
        }
    }

    LoginPasswordSetFragment$2$1(LoginPasswordSetFragment$2 outer) {
        this.outer = outer;
    }
}
