/*
 * Lazy holder for the MessagesNotificationManager singleton; the instance is created when
 * getInstance first touches this class.
 */
package com.meltavex.teach.teacher.fragment.message;

class MessagesNotificationManager$NewsNotificationManagerHolder
{
  public static MessagesNotificationManager instance = new MessagesNotificationManager();

  private MessagesNotificationManager$NewsNotificationManagerHolder()
  {
  }
}
