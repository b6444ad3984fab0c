/*
 * Robolectric tests that drive the teacher's one-to-one courses and course packages from the Me
 * tab against the test server's profile API, then check both the JSON the server saved and the
 * text on screen. setUp seeds two catalogue courses that the course tests pick from the catalogue
 * grid. openCatalogue opens the catalogue twice so that the server's copy is showing,
 * tapInCatalogue uses it to reach a course's edit screen, and deleteRow ends each add-edit-delete
 * test. A list or grid needs shadowOf(...).populateItems() before getChildAt can return its
 * children, and it needs it again after a reload.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** My one-to-one courses and my course packages, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends AppWithTeacher {

    @Before
    public void setUp() throws Exception {
        // The course tests tap Algebra at grid position 0 and Geometry at position 1, and then
        // expect courseId 32 for Geometry.
        driver.server.profileApi.addCourse(31, "Algebra", "Primary", "Maths");
        driver.server.profileApi.addCourse(32, "Geometry", "Primary", "Maths");
    }

    /** The list's own rows, without its header and footer. */
    static int rows(ListView list) {
        // Takes header and footer views away from the adapter's count. For example, an adapter
        // count of 3 with one header and one footer gives 1 row, so 0 means the list shows no
        // entries.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Opens the course catalogue. The first opening shows the catalogue the app ships while it
     * downloads the server's, which shows from the next opening on, so a teacher goes back and
     * opens it again.
     */
    static TerminalActivity openCatalogue(TerminalActivity courses) throws Exception {
        TerminalActivity search = MeTabTest.open(courses, R.id.uniform_pull_add_headerlayout);
        // This text comes from the catalogue the app ships, so seeing it means the first opening
        // has drawn before the download is awaited.
        AppDriver.waitForText(search, "小学数学");
        // A non-zero "course" int setting is taken as the sign that the server's catalogue has
        // been stored; while it stays 0 the wait goes on.
        AppDriver.waitUntil("the catalogue download", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return com.meltavex.teach.teacher.utils.SettingManager.getInstance().getIntSetting("course") != 0;
            }
        });
        // Closing this screen and opening a new one makes the catalogue read again, now from the
        // downloaded copy.
        search.finish();
        return MeTabTest.open(courses, R.id.uniform_pull_add_headerlayout);
    }

    /** Opens the catalogue from my courses and taps the course at this place of its grid; returns the catalogue. */
    static TerminalActivity tapInCatalogue(TerminalActivity courses, String course, int position) throws Exception {
        TerminalActivity search = openCatalogue(courses);
        AppDriver.waitForText(search, course);
        GridView grid = AppDriver.find(search.getWindow().getDecorView(), GridView.class);
        // Lays out the grid's cells. Without this step getChildAt(position) finds no child to
        // click.
        shadowOf(grid).populateItems();
        // The click goes to the cell's text view, not the cell itself, because that is the view
        // that reacts.
        grid.getChildAt(position).findViewById(R.id.item_tv).performClick();
        return search;
    }

    /** Long-presses the row, picks the delete entry of its menu, and waits until the server and the list hold no row. */
    static void deleteRow(View row, final ListView list, Callable<Boolean> noneOnTheServer) throws Exception {
        row.performLongClick();
        MeTabTest.pickInDialog("删除");
        // The server is checked first. The list only empties after it reloads from the server, so
        // the row count is awaited second.
        AppDriver.waitUntil("the row to go from the server", noneOnTheServer);
        AppDriver.waitUntil("the row to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 0;
            }
        });
    }

    @Test
    public void addEditAndDeleteACourse() throws Exception {
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity courses = MeTabTest.open(home, R.id.courses);
        // Position 1 is Geometry, and the catalogue screen is returned so the test can wait for it
        // to close after the save.
        TerminalActivity search = tapInCatalogue(courses, "Geometry", 1);
        TerminalActivity edit = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(edit, R.id.student_come_price, "120");
        AppDriver.type(edit, R.id.place_price, "150");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitUntilFinished(edit);
        AppDriver.waitUntilFinished(search);
        // Two prices were typed, so the saved course carries two models. Index 1 is the one the
        // edit below changes through place_price.
        JSONObject saved = driver.server.profileApi.courses(teacher.userId).get(0);
        assertEquals(32, saved.getLong("courseId"));
        assertEquals(2, saved.getJSONArray("models").length());
        AppDriver.waitForText(courses, "Geometry");
        // The on-screen price line must be the string resource formatted with 150, the place price
        // just typed.
        assertTrue(AppDriver.screenText(courses).contains(courses.getString(R.string.string_7f0b01c0, 150)));

        // Edit: tap the row, change a price.
        ListView list = AppDriver.find(courses.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        // The first real row sits right after the header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.layout).performClick();
        edit = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(edit, R.id.place_price, "180");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitUntilFinished(edit);
        // The second model now holds 180. This proves the edit replaced the price on the server
        // instead of adding a course.
        assertEquals(180, driver.server.profileApi.courses(teacher.userId).get(0).getJSONArray("models")
                .getJSONObject(1).getInt("price"));

        // Delete: once the list has reloaded, long-press the row, first menu item.
        AppDriver.waitUntil("the list to reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The reload rebuilt the row views, so the list is populated again before a row is taken.
        shadowOf(list).populateItems();
        deleteRow(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.layout), list, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.profileApi.courses(teacher.userId).isEmpty();
            }
        });
    }

    @Test
    public void aCourseShowsItsReview() throws Exception {
        // Offers catalogue course 31 at price 100 and then fails its review on the server, so the
        // list must show the failed-review label.
        driver.server.profileApi.offerCourse(teacher, 31, 100);
        driver.server.profileApi.reviewCourse(teacher.userId, 31, false);
        AppDriver.waitForText(MeTabTest.open(MeTabTest.openMe(driver), R.id.courses), "[审核失败]");
    }

    @Test
    public void aCourseWithoutAPriceIsNotSent() throws Exception {
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity courses = MeTabTest.open(home, R.id.courses);
        tapInCatalogue(courses, "Algebra", 0);
        TerminalActivity edit = AppDriver.follow(TerminalActivity.class);
        // Saving with no price at all brings up the fill-in-the-price toast.
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast("请完善课程价格后再提交哦~");
        // A price of 0 is refused with the range toast. The screen stays open and the server gets
        // no course.
        AppDriver.type(edit, R.id.teacher_go_price, "0");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast("价格请输入大于0，最高5000的整数");
        assertFalse(edit.isFinishing());
        assertTrue(driver.server.profileApi.courses(teacher.userId).isEmpty());
    }

    @Test
    public void addEditAndDeleteAPackage() throws Exception {
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity packages = MeTabTest.open(home, R.id.packages);
        TerminalActivity edit = MeTabTest.open(packages, R.id.memo_edit_layout);
        AppDriver.type(edit, R.id.hours, "10");
        AppDriver.type(edit, R.id.discount, "8.5");
        AppDriver.type(edit, R.id.name, "Ten lessons");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast("添加优惠包成功");
        JSONObject saved = driver.server.profileApi.packages(teacher.userId).get(0);
        assertEquals(10, saved.getInt("timeLong"));
        // The 8.5 discount typed on screen is stored as 85, in tenths. The list shows it back as
        // 8.5 beside the package name.
        assertEquals(85, saved.getInt("discount"));
        AppDriver.waitForText(packages, "Ten lessons");
        assertTrue(AppDriver.screenText(packages).contains("[Ten lessons] [8.5折]"));

        ListView list = AppDriver.find(packages.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        // This row view is taken once and used again for the delete after the edit returns.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.layout).performClick();
        edit = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(edit, "Ten lessons");
        AppDriver.type(edit, R.id.hours, "12");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast("修改优惠包成功");
        assertEquals(12, driver.server.profileApi.packages(teacher.userId).get(0).getInt("timeLong"));

        deleteRow(row.findViewById(R.id.layout), list, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.profileApi.packages(teacher.userId).isEmpty();
            }
        });
    }

    @Test
    public void aPackageWithoutHoursOrNameIsNotSent() throws Exception {
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity packages = MeTabTest.open(home, R.id.packages);
        TerminalActivity edit = MeTabTest.open(packages, R.id.memo_edit_layout);
        AppDriver.type(edit, R.id.name, "Ten lessons");
        // With only a name typed, the save stops on the first validation toast.
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast(edit.getString(R.string.string_7f0b03fc));
        AppDriver.type(edit, R.id.hours, "10");
        // A discount of 11 is refused with its own toast while the hours are valid.
        AppDriver.type(edit, R.id.discount, "11");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast(edit.getString(R.string.string_7f0b03fb));
        AppDriver.type(edit, R.id.discount, "");
        // With the discount cleared, an hours value past the int range brings up the same toast as
        // missing hours.
        AppDriver.type(edit, R.id.hours, "99999999999");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast(edit.getString(R.string.string_7f0b03fc));
        AppDriver.type(edit, R.id.hours, "10");
        // Valid hours with an empty name bring up the third toast. After all four refusals nothing
        // has reached the server.
        AppDriver.type(edit, R.id.name, "");
        MeTabTest.tapTitleRight(edit);
        AppDriver.waitForToast(edit.getString(R.string.string_7f0b03fd));
        assertFalse(edit.isFinishing());
        assertTrue(driver.server.profileApi.packages(teacher.userId).isEmpty());
    }
}
