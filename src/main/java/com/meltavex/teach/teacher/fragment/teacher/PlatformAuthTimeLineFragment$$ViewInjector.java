/*
 * Binds the views of PlatformAuthTimeLineFragment's inflated layout to its package-private fields,
 * and clears them again. The fragment's ButterKnife.inject(this, v) call reaches inject. inject
 * looks up each view in source by resource id and casts it to the field's declared type. reset
 * undoes exactly that set of assignments.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class PlatformAuthTimeLineFragment$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks one of these ids makes
     * injection fail with a message built from the quoted field description instead of leaving the
     * field null. A view of the wrong class fails at the cast. Fields are assigned in order, so a
     * failure partway leaves the earlier fields set and the later ones untouched.
     */
    public static void inject(Finder finder, final PlatformAuthTimeLineFragment target, Object source) {
        target.mContentLayout = (LinearLayout)finder.findRequiredView(source, 2131231190, "field 'mContentLayout'");
        target.mTitleBar = (TitleBar)finder.findRequiredView(source, 2131230864, "field 'mTitleBar'");
        target.firstImg = (ImageView)finder.findRequiredView(source, 2131231191, "field 'firstImg'");
        target.firstLine = (ImageView)finder.findRequiredView(source, 2131231192, "field 'firstLine'");
        target.firstText = (TextView)finder.findRequiredView(source, 2131231194, "field 'firstText'");
        target.teacherProfileBtn = (Button)finder.findRequiredView(source, 2131231195, "field 'teacherProfileBtn'");
        target.firstTextInfo = (TextView)finder.findRequiredView(source, 2131231196, "field 'firstTextInfo'");
        target.firstTextSuccessInfo = (TextView)finder.findRequiredView(source, 2131231197, "field 'firstTextSuccessInfo'");
        target.secondImg = (ImageView)finder.findRequiredView(source, 2131231198, "field 'secondImg'");
        target.secondLine = (ImageView)finder.findRequiredView(source, 2131231199, "field 'secondLine'");
        target.secondText = (TextView)finder.findRequiredView(source, 2131231201, "field 'secondText'");
        target.teacherCoursesBtn = (Button)finder.findRequiredView(source, 2131231202, "field 'teacherCoursesBtn'");
        target.secondTextInfo = (TextView)finder.findRequiredView(source, 2131231203, "field 'secondTextInfo'");
        target.lastImg = (ImageView)finder.findRequiredView(source, 2131231204, "field 'lastImg'");
        target.lastLine = (ImageView)finder.findRequiredView(source, 2131231205, "field 'lastLine'");
        target.lastText = (TextView)finder.findRequiredView(source, 2131231207, "field 'lastText'");
        target.teacherUploadIdBtn = (Button)finder.findRequiredView(source, 2131231208, "field 'teacherUploadIdBtn'");
        target.lastTextInfo = (TextView)finder.findRequiredView(source, 2131231209, "field 'lastTextInfo'");
        target.authResultImg = (ImageView)finder.findRequiredView(source, 2131231211, "field 'authResultImg'");
        target.authResultText = (TextView)finder.findRequiredView(source, 2131231212, "field 'authResultText'");
        target.mPlatformAauthText = (TextView)finder.findRequiredView(source, 2131231213, "field 'mPlatformAauthText'");
    }

    /**
     * Sets all 21 fields that inject assigns back to null, so the fragment holds no views from a
     * layout it has discarded. When a view is added to or removed from the fragment, inject and
     * reset must both change to match.
     */
    public static void reset(PlatformAuthTimeLineFragment target) {
        target.mContentLayout = null;
        target.mTitleBar = null;
        target.firstImg = null;
        target.firstLine = null;
        target.firstText = null;
        target.teacherProfileBtn = null;
        target.firstTextInfo = null;
        target.firstTextSuccessInfo = null;
        target.secondImg = null;
        target.secondLine = null;
        target.secondText = null;
        target.teacherCoursesBtn = null;
        target.secondTextInfo = null;
        target.lastImg = null;
        target.lastLine = null;
        target.lastText = null;
        target.teacherUploadIdBtn = null;
        target.lastTextInfo = null;
        target.authResultImg = null;
        target.authResultText = null;
        target.mPlatformAauthText = null;
    }
}
