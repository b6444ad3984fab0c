/*
 * Handles the reply to a message-list request. The loading dialog is dismissed first. On success
 * it parses the page, hands it to a database write, updates hasMore, reports unread messages as
 * read and posts the adapter update. finishRefresh runs afterwards whether or not the request
 * succeeded.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class MessageCenterFragment$4
  implements INetResponse
{
  final MessageCenterFragment fragment;
  final boolean refresh;

  MessageCenterFragment$4(MessageCenterFragment fragment, boolean refresh)
  {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onResponse(INetRequest req, JsonValue response)
  {
    Methods.dismissDialog(this.fragment.getActivity(), this.fragment.loadingDialog);
    if ((response instanceof JsonObject))
    {
      JsonObject json = (JsonObject)response;
      if (ServiceError.isSuccess(json))
      {
        JsonArray array = json.getJsonObject("data").getJsonArray("messageList");
        MessageCenterFragment$PushMessageList messageList = new MessageCenterFragment$PushMessageList(this.fragment);
        messageList.addMessages(array);
        BusinessDBEvent.sendDbRequest(new MessageCenterFragment$4$1(this, null, messageList));
        // 20 is the page size requested in loadMessages, so a full page means another may follow;
        // e.g. 20 messages set hasMore to true and 7 set it to false.
        if (messageList.messages.size() >= 20)
          this.fragment.hasMore = true;
        else if (messageList.messages.size() >= 0)
          this.fragment.hasMore = false;
        // 批量标记为已读
        this.fragment.markMessagesRead(messageList.messages);
        // 刷新消息列表
        AppInfo.getMainHandler().post(new MessageCenterFragment$4$2(this, messageList));
      }
    }
    // Also reached on failure and on non-object replies, so the pull indicators still stop; it is
    // posted after the adapter update, so on the same handler the visibility check sees the new
    // items.
    this.fragment.finishRefresh();
  }
}
