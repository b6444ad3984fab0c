/*
 * Applies a fetched page to the adapter on the main handler: a non-empty refresh replaces all
 * items, and a non-empty load-more appends them.
 */
package com.meltavex.teach.teacher.fragment.message;

class MessageCenterFragment$4$2
  implements Runnable
{
  final MessageCenterFragment$4 callback;
  final MessageCenterFragment$PushMessageList messageList;

  MessageCenterFragment$4$2(MessageCenterFragment$4 callback, MessageCenterFragment$PushMessageList messageList)
  {
    this.callback = callback;
    this.messageList = messageList;
  }

  @Override
  public void run()
  {
    if ((this.callback.refresh) && (this.messageList.messages.size() > 0))
    {
      this.callback.fragment.adapter.clearItems();
      this.callback.fragment.adapter.setItems(this.messageList.messages);
    }
    else if (this.messageList.messages.size() > 0)
    {
      this.callback.fragment.adapter.addItems(this.messageList.messages);
    }
    // Runs for empty pages too; then lastNotifyId is still Long.MIN_VALUE and becomes the next
    // load-more cursor.
    this.callback.fragment.pageCursor = this.messageList.lastNotifyId;
  }
}
