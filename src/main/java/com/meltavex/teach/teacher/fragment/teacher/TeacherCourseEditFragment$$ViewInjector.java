/*
 * Binds the nine view fields of TeacherCourseEditFragment to views found by id under a source, and
 * clears them again. ButterKnife.inject(this, view) finds this class through the $$ViewInjector
 * suffix on the target's class name. The fragment calls it in onCreateView before init(), which
 * reads these fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

/**
 * 课程编辑
 */
public class TeacherCourseEditFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a missing id fails with the quoted field description
     * instead of leaving a field null. The casts must match the widget types in the inflated
     * layout.
     */
    public static void inject(Finder finder, final com.meltavex.teach.teacher.fragment.teacher.TeacherCourseEditFragment target, Object source) {
        target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mCourse = (TextView) finder.findRequiredView(source, R.id.course_name, "field 'mCourse'");
        target.comLayout = (RelativeLayout) finder.findRequiredView(source, R.id.com_layout, "field 'comLayout'");
        target.goLayout = (RelativeLayout) finder.findRequiredView(source, R.id.go_layout, "field 'goLayout'");
        target.placeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
        target.studentComeView = (EditText) finder.findRequiredView(source, R.id.student_come_price, "field 'studentComeView'");
        target.teacherGoView = (EditText) finder.findRequiredView(source, R.id.teacher_go_price, "field 'teacherGoView'");
        target.placeView = (EditText) finder.findRequiredView(source, R.id.place_price, "field 'placeView'");
        target.mCustomName = (EditText) finder.findRequiredView(source, R.id.tv_custom_name, "field 'mCustomName'");
    }

    /**
     * Sets every bound field back to null so the fragment stops holding references to the old view
     * tree.
     */
    public static void reset(com.meltavex.teach.teacher.fragment.teacher.TeacherCourseEditFragment target) {
        target.mTitleBar = null;
        target.mCourse = null;
        target.comLayout = null;
        target.goLayout = null;
        target.placeLayout = null;
        target.studentComeView = null;
        target.teacherGoView = null;
        target.placeView = null;
        target.mCustomName = null;
    }
}
