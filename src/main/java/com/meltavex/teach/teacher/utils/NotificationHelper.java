/*
 * Builds and posts status-bar notifications. showNotification calls showNotificationWithFlags with
 * reuse turned on. That method picks a broadcast or activity PendingIntent by type, builds a
 * NotificationCompat.Builder and posts a NotifyRunnable to the main handler. The runnable issues
 * the notification through the shared NotificationManager, which is created lazily, and the cancel
 * methods use the same manager and ids.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.meltavex.mobile.android.utils.AppInfo;

public class NotificationHelper {

    private Context mContext;
    private NotificationManager notificationManager;

    /**
     * Milliseconds, alternating delay and vibration: wait 200, vibrate 200, wait 200, vibrate 200.
     */
    public final static long[] VIBRATE_PATTERN = new long[] { 200, 200, 200, 200 };

    public NotificationHelper(Context context) {
        mContext = context;
    }

    /**
     * Package-private so NotifyRunnable can reach the manager; it is created on first use and then
     * reused.
     */
    final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotification(int notificationId, int icon, int length, String ticker, String title, String content,
            boolean playSound, boolean playVibrate, Intent contentIntent, int type) {
        showNotificationWithFlags(notificationId, icon, length, ticker, title, content, playSound, playVibrate,
                contentIntent, type, true);
    }

    public void showNotificationWithFlags(int notificationId, int icon, int length, String ticker, String title,
            String content, boolean playSound, boolean playVibrate, Intent contentIntent, int type, boolean shouldReuse) {
        final PendingIntent pendingIntent;

        int defaultFlags = Notification.DEFAULT_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        // Sound is added to the defaults only when playSound is true.
        if (playSound) {
            defaultFlags |= Notification.DEFAULT_SOUND;
        }

        // Type 256 sends the intent as a broadcast, 257 starts an activity, and any other type
        // sets no content intent, so tapping does nothing. With request code 0, intents that
        // differ only in extras share one PendingIntent, so under FLAG_UPDATE_CURRENT the newest
        // extras replace older ones.
        switch (type) {
            case 256:

                pendingIntent = PendingIntent.getBroadcast(mContext, 0, contentIntent, shouldReuse ? PendingIntent.FLAG_UPDATE_CURRENT
                        : 0);
                break;
            case 257:

                pendingIntent = PendingIntent.getActivity(mContext, 0, contentIntent, shouldReuse ? PendingIntent.FLAG_UPDATE_CURRENT
                    : 0);
                break;
            default:
                pendingIntent = null;
                break;
        }

        // The length argument is used as the large-icon drawable resource id, ticker becomes the
        // content title, and title becomes the ticker text.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext).setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), length))
                .setTicker(title).setAutoCancel(true) // 点击后从系统状态栏中移除消息通知
                .setContentIntent(pendingIntent).setContentTitle(ticker).setContentText(content)
                .setDefaults(defaultFlags);
        if (playVibrate) {
            builder.setVibrate(VIBRATE_PATTERN);
        }
        // notify runs later on the main thread, so this method returns before the notification
        // appears.
        AppInfo.getMainHandler().post(new NotifyRunnable(this, builder, notificationId));
    }

    /**
     * Cancels the notification posted with this id, the notificationId given to showNotification.
     */
    public void cancelNotification(int notificationId) {
        getNotificationManager().cancel(notificationId);
    }

    public void cancelAll() {
        getNotificationManager().cancelAll();
    }

}
