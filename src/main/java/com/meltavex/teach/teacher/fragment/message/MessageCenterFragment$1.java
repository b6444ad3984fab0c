/*
 * Pull listener for the empty-state list: it forwards a pull-down refresh to the fragment and does
 * nothing on load-more.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

class MessageCenterFragment$1
  implements RenrenPullToRefreshListView$OnPullDownListener
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$1(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore()
  {
  }

  @Override
  public void onPullDownRefresh()
  {
    // Same path as a pull on the message list, which requests a fresh first page.
    this.fragment.onPullDownRefresh();
  }
}
