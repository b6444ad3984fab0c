/*
 * Event posted on EventBus to announce a new unread message count, which defaults to -1.
 */
package com.meltavex.teach.teacher.fragment.message;

public class MessageEvent
{
  public int unreadCount = -1;
}
