package com.meltavex.teach.teacher;

import org.junit.After;
import org.junit.Before;

import apiserver.ApiServer;

/**
 * What most tests start from: the app under the driver, against replacement servers that know the
 * teacher Li Lei (13800000000, password teacher123). A test class's own @Before runs after this one.
 */
public abstract class AppWithTeacher {

    protected AppDriver driver;
    protected ApiServer.User teacher;

    @Before
    public void startAppWithTeacher() throws Exception {
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
    }

    @After
    public void stopApp() {
        driver.stop();
    }
}
