/*
 * Drives the profile editor through the position screen against the test server, with a geocoder
 * and a location client whose answers each test sets. setUp registers two named places, and
 * tearDown clears both the device fix and the places so no test inherits another's. Each test
 * opens Me, then the profile editor, then the position screen. One test picks a point by tapping
 * the map, edits its address, saves it on the screen and then with the profile, and checks what
 * the server stored. The other test, with no fix, checks that saving is refused.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My position on the map, from the profile edit screen, saved with the profile. */
@RunWith(RobolectricTestRunner.class)
public class PositionTest extends AppWithTeacher {

    @Before
    public void setUp() throws Exception {
        // The second place is 0.003 degrees north and east of the first, which is where the tap in
        // the first test lands.
        GeoCoder.addPlace(new LatLng(39.9000, 116.4000), "Tiananmen Square");
        GeoCoder.addPlace(new LatLng(39.9030, 116.4030), "Wangfujing");
    }

    @After
    public void tearDown() {
        // Passing nulls leaves no device fix, so a test that sets none, like the no-fix test, sees
        // the location lookup fail.
        LocationClient.setDevicePosition(null, null);
        GeoCoder.clearPlaces();
    }

    /** Opens the position screen from the profile and answers its first-time tip. */
    private TerminalActivity openPosition(TerminalActivity edit) throws Exception {
        TerminalActivity position = MeTabTest.open(edit, R.id.mine_layout);
        AppDriver.idleFor(100);
        // The position screen opens with a first-time tip dialog, which is dismissed by clicking
        // its button text before the map is used.
        AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道啦~").performClick();
        AppDriver.idleFor(100);
        return position;
    }

    /** Taps the map dx, dy pixels from its centre. */
    private static void tapMap(View map, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the map view: on a 400 by 600 view, dx 70 and dy -70 give
        // (270, 230), right of and above the centre.
        float x = map.getWidth() / 2f + dx;
        float y = map.getHeight() / 2f + dy;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms at the same point, so the pair forms one tap, and
        // the idle lets the map handle it.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idleFor(100);
    }

    @Test
    public void chooseMyPositionOnTheMapAndSaveItWithTheProfile() throws Exception {
        // The fix is set before any screen opens, so the position screen's first lookup already
        // has it.
        LocationClient.setDevicePosition(new LatLng(39.9000, 116.4000), "No. 1 East Chang'an Avenue");
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity edit = MeTabTest.openProfile(home);
        TerminalActivity position = openPosition(edit);
        // The device's fix, named by the geocoder.
        AppDriver.waitForText(position, "Tiananmen Square");

        // A tap 70 px right of and above the centre at zoom 15 lands near Wangfujing.
        tapMap(position.findViewById(R.id.bmap_view), 70, -70);
        AppDriver.waitForText(position, "Wangfujing");
        // Checking that the first name is gone shows the label was replaced, not added to.
        assertFalse(AppDriver.screenText(position).contains("Tiananmen Square"));

        // The address can be edited by hand.
        TerminalActivity address = MeTabTest.open(position, R.id.position_info_view);
        AppDriver.type(address, R.id.addres_et, "Wangfujing, gate 2");
        MeTabTest.tapTitleRight(address);
        // The edited address only reaches the position screen once the address screen's result is
        // handed back to it.
        MeTabTest.returnResult(address, position);

        MeTabTest.tapTitleRight(position);
        AppDriver.waitForToast("保存成功");
        MeTabTest.returnResult(position, edit);
        assertEquals("Wangfujing, gate 2", ((TextView) edit.findViewById(R.id.tv_mine_location)).getText().toString());
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast("更新资料成功");
        // The profile update reaches the server asynchronously, so the test polls the stored
        // profile instead of reading it at once.
        AppDriver.waitUntil("the position on the server", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Wangfujing, gate 2".equals(teacher.profile.optString("location"));
            }
        });
        // With a 0.0002 tolerance the stored latitude must fall between 39.9028 and 39.9032, so
        // the saved coordinates are the tapped point's and not the first fix's, even though the
        // address text was typed by hand.
        assertEquals(39.903, teacher.profile.getDouble("latitude"), 0.0002);
        assertEquals(116.403, teacher.profile.getDouble("longitude"), 0.0002);
    }

    @Test
    public void withoutAFixThereIsNoPositionToSave() throws Exception {
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity edit = MeTabTest.openProfile(home);
        TerminalActivity position = openPosition(edit);
        // No fix was set, so the screen reports the location failure first. Pressing save then
        // shows a refusal toast, and the screen stays open with no location stored on the server.
        AppDriver.waitForToast(position.getString(R.string.lbs_location_failed));
        MeTabTest.tapTitleRight(position);
        AppDriver.waitForToast("请选择正确的位置信息");
        assertFalse(position.isFinishing());
        assertTrue(!teacher.profile.has("location"));
    }
}
