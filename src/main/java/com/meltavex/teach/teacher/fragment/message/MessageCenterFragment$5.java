/*
 * Reads every cached PushMessage row, puts the rows in the adapter, settles the pull indicators
 * and views, then starts a network refresh of the first page.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.PushMessage;

import java.util.ArrayList;
import java.util.List;

class MessageCenterFragment$5 extends BusinessDBInUiRequest
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$5(MessageCenterFragment fragment, Object token)
  {
    super(token);
    this.fragment = fragment;
  }

  @Override
  public Object dbOperation(Object token)
  {
    return queryMessages(token);
  }

  @Override
  public void onDbOperationFinishInUI(Object token, Object result)
  {
    onMessagesLoaded(token, (List)result);
  }

  public void onMessagesLoaded(Object token, List<PushMessage> messages)
  {
    this.fragment.adapter.clearItems();
    // The query result is copied into a new ArrayList before it is handed to the adapter.
    this.fragment.adapter.setItems(new ArrayList<PushMessage>(messages));
    this.fragment.finishRefresh();
    // The network load starts only after the cache is shown, so cached messages appear first and
    // are replaced when the reply arrives.
    this.fragment.loadMessages(true);
  }

  public List<PushMessage> queryMessages(Object token)
  {
    return new Select().from(PushMessage.class).execute();
  }
}
