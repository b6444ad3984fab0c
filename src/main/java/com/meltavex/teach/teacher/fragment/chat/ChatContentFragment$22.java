/*
 * Response handler for a request whose data string decides whether the AddStu button is visible.
 * On a successful result it posts ChatContentFragment$22$1 to the main handler with that string; a
 * failed result changes nothing.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class ChatContentFragment$22 implements INetResponse {
    final ChatContentFragment fragment;

    ChatContentFragment$22(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // com.meltavex.teach.teacher.net.INetResponse
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (ServiceError.isSuccess(jsonObject)) {
            final String string = jsonObject.getString("data");
            AppInfo.getMainHandler().post(new ChatContentFragment$22$1(this, string));
        }
    }
}
