/*
 * Checks how the app starts, with a fresh AppDriver for each test that is stopped again after it.
 * The launcher screen hands over to a welcome screen, which after a fixed wait gives way to
 * sign-in while the channel is activated on the server. In the other test, the server's version
 * answer makes the sign-in screen show a forced upgrade dialog and store the upgrade details.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.WelcomeFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.SettingManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void launcherShowsWelcomeForItsTimeThenSignIn() throws Exception {
        Activity first = driver.launch();
        // The launcher is already finishing once it has started the next screen.
        assertTrue(first.isFinishing());

        TerminalActivity welcome = (TerminalActivity) AppDriver.next();
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.activity_content) instanceof WelcomeFragment);
        // These waits bound the welcome time. Nothing has followed after 1400 ms, but sign-in has
        // after another 100 ms, so the welcome screen lasts more than 1400 and at most 1500 ms.
        AppDriver.idleFor(1400);
        assertNull(AppDriver.next());

        AppDriver.idleFor(100);
        Activity signIn = AppDriver.next();
        assertTrue(signIn instanceof SignInActivity);
        assertTrue(welcome.isFinishing());
        assertNotNull(signIn.findViewById(R.id.login_tv));
        // Activation is asynchronous, so the test polls the server for it.
        AppDriver.waitUntil("the channel activation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.isActivated("1000");
            }
        });
    }

    /** Every screen checks for a new version against the server as it opens. */
    @Test
    public void aVersionBelowTheMinimumIsForcedToUpgrade() throws Exception {
        driver.server.setVersions("2.0", "2.0");
        driver.launch();
        AppDriver.follow(SignInActivity.class);
        // The dialog appears only after the version check returns, so the test waits for one that
        // is showing.
        AppDriver.waitUntil("the upgrade dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本2.0已发布", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // The upgrade info is saved as JSON. An upgradeType of 2 is what this forced case stores,
        // and its download URL must point at this test server.
        JsonObject saved = JsonObject.parse(SettingManager.getInstance().getForceUpgradeInfo());
        assertEquals(2, saved.getNum("upgradeType"));
        assertTrue(saved.getString("versionUrl").startsWith(driver.server.getBaseUrl()));
    }
}
