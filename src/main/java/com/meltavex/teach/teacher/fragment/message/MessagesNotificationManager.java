/*
 * Shows and cancels the app's status-bar notifications through NotificationHelper, using the
 * application context from AppInfo. Each show method builds an Intent to TerminalActivity that
 * names the fragment to open and its arguments, then passes it with a notification id to
 * showNotification. The cancel methods use the same ids. Fixed ids serve the message centre,
 * system, friend and web notifications, while chat ids are derived per chat by
 * buildNotificationId.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.WebFragment;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.utils.NotificationHelper;

public class MessagesNotificationManager
{
  private void showNotification(Intent intent, int flags, int notificationId, String message)
  {
    String title = AppInfo.getContext().getResources().getString(R.string.app_name);
    // The app name is the title, and the message text fills both text arguments.
    new NotificationHelper(AppInfo.getContext()).showNotification(notificationId, 2130837619, 2130837619, title, message, message, true, true, intent, flags);
  }

  private static int buildNotificationId(long id, int type)
  {
    // % binds before +, so only the type is reduced; e.g. id 3 with type 7005 gives 30 + 5 = 35.
    // The long result is then cast to int.
    return (int)(10L * id + type % 7000);
  }

  public static MessagesNotificationManager getInstance()
  {
    return MessagesNotificationManager$NewsNotificationManagerHolder.instance;
  }

  public void cancelAllNotifications()
  {
    new NotificationHelper(AppInfo.getContext()).cancelAll();
  }

  public void cancelFriendNotification()
  {
    new NotificationHelper(AppInfo.getContext()).cancelNotification(7003);
  }

  public void cancelGroupChatNotification(long chatId)
  {
    // Uses type 7005, the same id that showChatNotification posts under.
    new NotificationHelper(AppInfo.getContext()).cancelNotification(buildNotificationId(chatId, 7005));
  }

  public void cancelMessageCenterNotification()
  {
    new NotificationHelper(AppInfo.getContext()).cancelNotification(7001);
  }

  public void cancelPrivateChatNotification(long chatId)
  {
    new NotificationHelper(AppInfo.getContext()).cancelNotification(buildNotificationId(chatId, 7004));
  }

  public void cancelSystemNotification()
  {
    new NotificationHelper(AppInfo.getContext()).cancelNotification(7002);
  }

  public void showChatNotification(long chatId, String message)
  {
    // 正在查看该会话时不弹通知
    if ((ChatContentFragment.isResumed) && (String.valueOf(chatId).equals(ChatContentFragment.currentChatId)))
      return;
    Intent intent = new Intent(AppInfo.getContext(), TerminalActivity.class);
    intent.putExtra("arg_fragment_class_name", ChatContentFragment.class.getName());
    Bundle args = new Bundle();
    args.putString("chat_id", String.valueOf(chatId));
    args.putBoolean("arg_bool_backtomain", true);
    intent.putExtra("arg_fragment_args", args);
    // A distinct action per call keeps intents built at different times from comparing equal under
    // Intent.filterEquals.
    intent.setAction("" + System.currentTimeMillis());
    int notificationId = buildNotificationId(chatId, 7005);
    showNotification(intent, 257, notificationId, message);
  }

  public void showMessageCenterNotification(String message)
  {
    // No notification is shown while the message centre is in the foreground, as tracked by
    // MessageCenterFragment.isForeground.
    if (MessageCenterFragment.isForeground)
      return;
    Intent intent = new Intent(AppInfo.getContext(), TerminalActivity.class);
    intent.putExtra("arg_fragment_class_name", MessageCenterFragment.class.getName());
    Bundle args = new Bundle();
    args.putBoolean("arg_bool_backtomain", true);
    intent.putExtra("arg_fragment_args", args);
    intent.setAction("" + System.currentTimeMillis());
    showNotification(intent, 257, 7001, message);
  }

  /**
   * Unlike the other two show methods, this one has no foreground check and always posts under id
   * 7006, so web notifications share a single id.
   */
  public void showWebNotification(String url, String message)
  {
    Intent intent = new Intent(AppInfo.getContext(), TerminalActivity.class);
    intent.putExtra("arg_fragment_class_name", WebFragment.class.getName());
    Bundle args = new Bundle();
    args.putString("args_string_url", url);
    args.putBoolean("arg_bool_backtomain", true);
    intent.putExtra("arg_fragment_args", args);
    intent.setAction("" + System.currentTimeMillis());
    showNotification(intent, 257, 7006, message);
  }
}
