/*
 * Deletion listener installed on the message adapter; each deletion schedules
 * MessageCenterFragment$2$1 on the main handler 100 ms later to check whether the list became
 * empty.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.mobile.android.utils.AppInfo;

class MessageCenterFragment$2
  implements MessageAdapter$IAfterDeletedListener
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$2(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemDeleted()
  {
    AppInfo.getMainHandler().postDelayed(new MessageCenterFragment$2$1(this), 100L);
  }
}
