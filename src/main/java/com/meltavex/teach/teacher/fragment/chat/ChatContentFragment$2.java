/*
 * Handles the response listing the current chat's appointments. On success it replaces the
 * fragment's pendingMessages with one AppointmentItem per data element, stores hasMore in
 * unreadCount, and hands off to ChatContentFragment$2$1 on the UI thread. On a failed result it
 * only dismisses the dialog. Values that are not JSON objects are ignored.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class ChatContentFragment$2 implements INetResponse {
    final ChatContentFragment fragment;

    ChatContentFragment$2(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // com.meltavex.teach.teacher.net.INetResponse
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (ServiceError.isSuccess(jsonObject)) {
                // The list is cleared before parsing, so a repeated response never appends to
                // older results, and a missing or empty data array leaves it empty.
                this.fragment.pendingMessages.clear();
                JsonArray dataArray = jsonObject.getJsonArray("data");
                if (dataArray != null && dataArray.size() > 0) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        AppointmentItem appointmentItem = new AppointmentItem();
                        appointmentItem.parseOrderDetail((JsonObject) dataArray.get(i));
                        this.fragment.pendingMessages.add(appointmentItem);
                    }
                }
                this.fragment.unreadCount = (int) jsonObject.getNum("hasMore");
                this.fragment.getActivity().runOnUiThread(new ChatContentFragment$2$1(this));
            } else {
                this.fragment.dialog.dismiss();
            }
        }
    }
}
