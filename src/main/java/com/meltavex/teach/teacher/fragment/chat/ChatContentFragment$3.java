package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

/**
 * Answer of addMyStudents: once the partner is one of the teacher's students the add-student
 * button goes away. On failure the button stays, so the teacher can try again.
 */
class ChatContentFragment$3 implements INetResponse {
    final ChatContentFragment fragment;

    ChatContentFragment$3(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // com.meltavex.teach.teacher.net.INetResponse
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject && ServiceError.isSuccess((JsonObject) jsonValue)) {
            AppInfo.getMainHandler().post(new ChatContentFragment$3$1(this));
        }
    }
}
