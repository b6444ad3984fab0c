/*
 * Binds the fragment's view fields to views found by id inside the given root, and clears them
 * again. inject looks up each view through the finder, which throws if a required view is missing,
 * and attaches both click listeners. reset nulls every bound field so the fragment no longer holds
 * views once they are gone.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class TeacherMainAuthFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final TeacherMainAuthFragment teacherMainAuthFragment, final Object o) {
        teacherMainAuthFragment.mTitleBar = (TitleBar)finder.findRequiredView(o, 2131230864, "field 'mTitleBar'");
        (teacherMainAuthFragment.mUploadLayout = (RelativeLayout)finder.findRequiredView(o, 2131231347, "field 'mUploadLayout' and method 'onHeaderLayoutClick'")).setOnClickListener(new TeacherMainAuthFragment$$ViewInjector$1(teacherMainAuthFragment));
        teacherMainAuthFragment.mNameText = (EditText)finder.findRequiredView(o, 2131231324, "field 'mNameText'");
        (teacherMainAuthFragment.mSubmit = (TextView)finder.findRequiredView(o, 2131231327, "field 'mSubmit' and method 'onSubmitClicked'")).setOnClickListener(new TeacherMainAuthFragment$$ViewInjector$2(teacherMainAuthFragment));
        teacherMainAuthFragment.headView = (AutoAttachRecyclingImageView)finder.findRequiredView(o, 2131231346, "field 'headView'");
        teacherMainAuthFragment.mTip = (TextView)finder.findRequiredView(o, 2131230877, "field 'mTip'");
    }
    
    /**
     * Must stay in step with inject: any field bound there needs a null assignment here.
     */
    public static void reset(final TeacherMainAuthFragment teacherMainAuthFragment) {
        teacherMainAuthFragment.mTitleBar = null;
        teacherMainAuthFragment.mUploadLayout = null;
        teacherMainAuthFragment.mNameText = null;
        teacherMainAuthFragment.mSubmit = null;
        teacherMainAuthFragment.headView = null;
        teacherMainAuthFragment.mTip = null;
    }
}
