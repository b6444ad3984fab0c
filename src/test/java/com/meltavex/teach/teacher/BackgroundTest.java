/*
 * Checks what the app does in the background after an update. packageReplaced sends
 * PACKAGE_REPLACED to PackageReplacedReceiver, and startedService then takes the services it
 * started from Robolectric's record and runs them by hand. The signed-out test follows the promo
 * from its repeating alarm to the notification and the receiver its tap reaches. The signed-in
 * test follows the push service through chat login, crash-file pickup, manual reconnect, and
 * restart by alarm after it is destroyed.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.service.AutoStarter;
import com.meltavex.teach.teacher.service.NewsPushService;
import com.meltavex.teach.teacher.service.PackageReplacedReceiver;
import com.meltavex.teach.teacher.service.PullUnloginNewsService;
import com.meltavex.teach.teacher.service.PullUnloginNotificationReceiver;
import com.meltavex.teach.teacher.service.UploadCrashLogService;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.sdk.talk.TalkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.Callable;

/** The services and receivers that run in the background: after an update, for signed-in and signed-out users. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppWithTeacher {

    /**
     * Broadcasts are sent through this context, and shadowOf(app) records the services it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the system does when the app is updated: PACKAGE_REPLACED to the app's receiver. */
    private void packageReplaced() {
        // Addressed explicitly to PackageReplacedReceiver, with the package: URI of this app;
        // idleFor(0) then runs the receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()))
                .setComponent(new ComponentName(app, PackageReplacedReceiver.class)));
        AppDriver.idleFor(0);
    }

    /** Creates the next service of this app that was started, skipping other apps' services. */
    private <T extends Service> ServiceController<T> startedService(Class<T> type) {
        Intent intent;
        // Each call removes an intent from the record, so a skipped intent is lost: services must
        // be asked for in the order they were started.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // Flags 0 and start id 1 feed onStartCommand, as a first start would.
                return Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        // Reached once the record is empty without a match.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    @Test
    public void signedOutUpdateArmsThePromoAlarmWhoseNotificationTapReachesItsReceiver() throws Exception {
        // Launched without signing in, so the update takes the signed-out path.
        driver.launch();
        // The promo must be on the server before the alarm fires, since the notification carries
        // its text.
        driver.server.messages.setPromo("1", "Spring offer");
        packageReplaced();
        startedService(PullUnloginNewsService.class);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
        assertEquals(12 * 60 * 60 * 1000L, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent plays the alarm going off.
        alarm.operation.send();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitUntil("the promo notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).size() == 1;
            }
        });
        Notification promo = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Spring offer", promo.tickerText.toString());
        // getSavedIntent is the intent wrapped by the notification's tap PendingIntent.
        Intent tap = shadowOf(promo.contentIntent).getSavedIntent();
        assertEquals(PullUnloginNotificationReceiver.class.getName(), tap.getComponent().getClassName());
        promo.contentIntent.send();
        AppDriver.idleFor(0);
        // The receiver's first log line under its tag shows it ran.
        assertEquals("onReceive", ShadowLog.getLogsForTag("PullUnloginNotificationReceiver").get(0).msg);
    }

    @Test
    public void signedInUpdateStartsThePushServiceWhichReconnectsPicksUpCrashFilesAndIsReArmed() throws Exception {
        SignInTest.signIn(driver, "13800000000", "teacher123");
        final long userId = UserInfo.getInstance().getUserId2();
        // After sign-in, the chat server must have counted exactly one login for this user.
        AppDriver.waitUntil("the chat connection", loggedIn(userId, 1));
        // Writes a crash file into the app's crash directory; AppInfo.getCrashLogs then lists it
        // first.
        AppMethods.saveCrashInfo(app, new IllegalStateException("boom"), AppMethods.getDirPath("crash"), null);
        final File crash = new File((String) AppInfo.getCrashLogs().get(0));

        packageReplaced();
        ServiceController<NewsPushService> push = startedService(NewsPushService.class);
        startedService(UploadCrashLogService.class);
        // The file's removal is how the test sees UploadCrashLogService read it.
        AppDriver.waitUntil("the crash file read and removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !crash.exists();
            }
        });

        // Dropping the connection first makes the reconnect broadcast's effect countable as a
        // second login.
        TalkManager.INSTANCE.stopTalkConnection();
        app.sendBroadcast(new Intent("com.meltavex.teach.teacher.manual_reconnect_server"));
        AppDriver.waitUntil("the second login", loggedIn(userId, 2));

        push.destroy();
        // NewsPushService asks the context AppInfo keeps for the alarm manager.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) AppInfo.getContext()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only alarms aimed at AutoStarter are fired; the test then requires a fresh
            // NewsPushService start.
            if (AutoStarter.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarm.operation.send();
            }
        }
        AppDriver.idleFor(0);
        startedService(NewsPushService.class);
    }

    private Callable<Boolean> loggedIn(final long userId, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both an exact login count and an online user are required, so an extra login
                // fails the wait.
                return driver.chat.getLoginCount(userId) == count && driver.chat.isOnline(userId);
            }
        };
    }
}
