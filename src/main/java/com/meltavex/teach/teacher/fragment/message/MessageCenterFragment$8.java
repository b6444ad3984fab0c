/*
 * Response handler for the batch mark-as-read request from markMessagesRead. It ignores failures
 * and non-object replies, and on success refetches home info through clearUnreadCount; nothing is
 * retried when marking fails.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class MessageCenterFragment$8
  implements INetResponse
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$8(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(INetRequest req, JsonValue response)
  {
    // 标记成功之后，更新首页消息个数
    if (((response instanceof JsonObject)) && (ServiceError.isSuccess((JsonObject)response)))
      MessageCenterFragment.clearUnreadCount();
  }
}
