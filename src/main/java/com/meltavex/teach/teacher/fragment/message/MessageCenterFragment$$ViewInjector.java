/*
 * Binds the three views MessageCenterFragment needs from a source view and clears them again.
 * inject looks each one up by id through the ButterKnife finder and casts it to its type, and
 * reset sets the same fields back to null.
 */
package com.meltavex.teach.teacher.fragment.message;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class MessageCenterFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MessageCenterFragment target, Object source)
  {
    // findRequiredView fails, quoting the field description, if the id is absent, so a layout
    // missing any of these views fails here.
    target.mMessageCenterTb = ((TitleBar)finder.findRequiredView(source, 2131231099, "field 'mMessageCenterTb'"));
    target.mMessageCenterRrptrlv = ((RenrenPullToRefreshListView)finder.findRequiredView(source, 2131231100, "field 'mMessageCenterRrptrlv'"));
    target.mEmptyRrptrlv = ((RenrenPullToRefreshListView)finder.findRequiredView(source, 2131231101, "field 'mEmptyRrptrlv'"));
  }

  public static void reset(MessageCenterFragment target)
  {
    target.mMessageCenterTb = null;
    target.mMessageCenterRrptrlv = null;
    target.mEmptyRrptrlv = null;
  }
}
