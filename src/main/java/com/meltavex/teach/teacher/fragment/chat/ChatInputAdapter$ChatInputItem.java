/*
 * One entry for the chat input grid. The no-argument constructor makes a blank placeholder of
 * TYPE_EMPTY. The three-argument constructor fills in the icon, name and click listener and marks
 * the entry TYPE_ITEM.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

public class ChatInputAdapter$ChatInputItem
{
  public View.OnClickListener clickListener;
  public int icon;
  public String name;
  public int type = ChatInputAdapter.TYPE_EMPTY;

  public ChatInputAdapter$ChatInputItem()
  {
  }

  public ChatInputAdapter$ChatInputItem(int icon, String name, View.OnClickListener listener)
  {
    this.icon = icon;
    this.name = name;
    this.clickListener = listener;
    this.type = ChatInputAdapter.TYPE_ITEM;
  }
}
