/*
 * Database request that stores one fetched page of push messages in the local PushMessage table,
 * skipping any whose notify_id is already stored.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.PushMessage;

import java.util.ArrayList;

class MessageCenterFragment$4$1 extends BusinessDBRequest
{
  final MessageCenterFragment$4 callback;
  final MessageCenterFragment$PushMessageList messageList;

  MessageCenterFragment$4$1(MessageCenterFragment$4 callback, Object token, MessageCenterFragment$PushMessageList messageList)
  {
    super(token);
    this.callback = callback;
    this.messageList = messageList;
  }

  @Override
  public Object dbOperation(Object token)
  {
    // 非加载更多的操作先清空原本数据库的脏数据
    if ((this.callback.refresh) && (this.messageList.messages.size() > 0))
      new Delete().from(PushMessage.class).execute();
    // An empty refresh skips the delete, so the old cache survives; on load-more, the lookup below
    // keeps a message that is already cached from being saved twice.
    for (PushMessage message : (ArrayList<PushMessage>) this.messageList.messages)
    {
      PushMessage existing = new Select().from(PushMessage.class).where("notify_id=?", Long.valueOf(message.notifyId)).executeSingle();
      if (existing == null)
        message.save();
    }
    return null;
  }

  /**
   * Nothing follows the write; the list on screen is updated separately by
   * MessageCenterFragment$4$2.
   */
  @Override
  public void onDbOperationFinish(Object token, Object result)
  {
  }
}
