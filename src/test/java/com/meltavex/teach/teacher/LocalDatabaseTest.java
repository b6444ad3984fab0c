/*
 * Checks that student rows written through the dao/module models land in a database file named
 * after the signed-in user's id. The user id is set before ActiveAndroid is initialized with
 * DBConfig's configuration, and then a student is created, saved and looked up again.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import com.activeandroid.ActiveAndroid;
import com.meltavex.teach.teacher.app.DBConfig;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The dao/module models in the signed-in user's own database. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void setUp() {
        // Runs before each test, so each one begins from AppDriver's new-process state.
        AppDriver.newProcess();
    }

    @Test
    public void studentsAreKeptInTheUsersDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before initializing, so the configuration picks the file for user 42, which the last
        // check finds as teach_42.db.
        UserInfo.getInstance().setUserId(42);
        ActiveAndroid.initialize(DBConfig.createConfiguration(app), true);

        Pair<StudentModel, Boolean> created = StudentModel.findOrCreateById(7);
        assertTrue(created.second);
        // A created but unsaved row is not yet one of my students, even though the lookup reported
        // it as new.
        assertTrue(StudentModel.findMyStudents().isEmpty());
        created.first.studentName = "Han Meimei";
        created.first.isMyStudent = true;
        created.first.save();

        Pair<StudentModel, Boolean> found = StudentModel.findOrCreateById(7);
        assertFalse(found.second);
        List<StudentModel> mine = StudentModel.findMyStudents();
        assertEquals(1, mine.size());
        assertEquals("Han Meimei", mine.get(0).studentName);
        assertTrue(app.getDatabasePath("teach_42.db").exists());
    }
}
