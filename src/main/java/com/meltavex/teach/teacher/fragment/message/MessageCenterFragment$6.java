/*
 * UI step run on the main handler after any load. It enables or disables auto load-more from
 * hasMore, ends the refresh and load-more indicators on both lists, and shows the message list
 * only when the adapter has items.
 */
package com.meltavex.teach.teacher.fragment.message;

class MessageCenterFragment$6
  implements Runnable
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$6(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (this.fragment.hasMore)
      this.fragment.mMessageCenterRrptrlv.enableAutoLoadMore();
    else
      this.fragment.mMessageCenterRrptrlv.disableAutoLoadMore();
    this.fragment.mMessageCenterRrptrlv.refreshComplete();
    this.fragment.mMessageCenterRrptrlv.finishLoadMore();
    this.fragment.mEmptyRrptrlv.refreshComplete();
    this.fragment.mEmptyRrptrlv.finishLoadMore();
    if (this.fragment.adapter.getCount() > 0)
      this.fragment.showMessageList();
    else
      this.fragment.showEmptyView();
  }
}
