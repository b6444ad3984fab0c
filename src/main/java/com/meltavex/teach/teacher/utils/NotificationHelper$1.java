/*
 * When run, builds the notification from its builder and posts it under its id through the
 * helper's NotificationManager. NotificationHelper posts this runnable to the main handler. Any
 * exception is printed and swallowed.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;

class NotifyRunnable implements Runnable {
    NotifyRunnable(NotificationHelper helper, NotificationCompat.Builder builder, int n) {
        this.helper = helper;
        this.builder = builder;
        this.id = n;
    }

    @Override
    public final void run() {
        try {
            Notification notification = this.builder.getNotification();
            helper.getNotificationManager().notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NotificationHelper helper;
    final NotificationCompat.Builder builder;
    final int id;
}
