package com.meltavex.teach.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * The start command (README): starts the replacement server and the app from its launcher
 * activity, and prints what each screen shows: welcome, sign-in, and home after signing in as the
 * demo teacher the server knows (phone 13800000000, password teacher123), and its chat connection.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final AppDriver driver = new AppDriver();
        final ApiServer.User teacher = driver.server.addUser("13800000000", "teacher123", "Demo Teacher");
        try {
            driver.launch();
            Activity welcome = AppDriver.next();
            show("welcome", welcome);
            AppDriver.idleFor(1500);
            final Activity signIn = AppDriver.next();
            show("sign-in", signIn);
            AppDriver.type(signIn, R.id.account_et, "13800000000");
            AppDriver.type(signIn, R.id.password_et, "teacher123");
            AppDriver.click(signIn, R.id.login_tv);
            System.out.println("signing in as 13800000000 ...");
            Activity home = AppDriver.follow(HomeActivity.class);
            show("home", home);
            AppDriver.waitUntil("the chat connection", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return driver.chat.isOnline(teacher.userId);
                }
            });
            System.out.println("== chat: connected to the chat server at " + driver.chat.getHost() + ":" + driver.chat.getPort());
        } finally {
            driver.stop();
        }
    }

    private static void show(String name, Activity activity) {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + AppDriver.screenText(activity));
    }
}
