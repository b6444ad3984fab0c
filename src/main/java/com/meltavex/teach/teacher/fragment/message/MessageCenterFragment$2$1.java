/*
 * Runs after an item is deleted and switches to the empty view once the adapter holds no items.
 */
package com.meltavex.teach.teacher.fragment.message;

class MessageCenterFragment$2$1
  implements Runnable
{
  final MessageCenterFragment$2 listener;

  MessageCenterFragment$2$1(MessageCenterFragment$2 listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    if (this.listener.fragment.adapter.getCount() <= 0)
      this.listener.fragment.showEmptyView();
  }
}
