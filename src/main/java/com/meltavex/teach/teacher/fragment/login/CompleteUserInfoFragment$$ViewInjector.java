/*
 * Binds the fragment's view fields to views found under a source object, wires two click handlers,
 * and clears the fields again in reset. inject looks up each view by resource id through the
 * finder, casts it to the field's type and assigns it. The finder treats a missing view as an
 * error and reports it with the description string. reset nulls the same seven fields, so after it
 * the fragment's view fields must not be used until inject runs again.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class CompleteUserInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CompleteUserInfoFragment target, Object source) {
        target.mCompleteUserInfoTb = (TitleBar) finder.findRequiredView(source, 2131231042, "field \'mCompleteUserInfoTb\'");
        target.mUserHeadRiv = (RoundedImageView) finder.findRequiredView(source, 2131231044, "field \'mUserHeadRiv\'");
        // One lookup serves both the mUserHeadLl field and its click listener, so the cast and the
        // listener apply to the same view.
        View view = finder.findRequiredView(source, 2131231043, "field \'mUserHeadLl\' and method \'clickUserHeadLl\'");

        target.mUserHeadLl = (LinearLayout) view;
        view.setOnClickListener(new CompleteUserInfoFragment$$ViewInjector$1(target));
        target.mUserNameEt = (EditText) finder.findRequiredView(source, 2131231045, "field \'mUserNameEt\'");
        target.mSexTv = (TextView) finder.findRequiredView(source, 2131231047, "field \'mSexTv\'");
        // The local is reused for the second field-and-method binding; the first listener is
        // already set, so reassigning view does not affect it.
        view = finder.findRequiredView(source, 2131231046, "field \'mSexLl\' and method \'clickSexLl\'");
        target.mSexLl = (LinearLayout) view;
        view.setOnClickListener(new CompleteUserInfoFragment$$ViewInjector$2(target));
        target.mInviteCodeEt = (EditText) finder.findRequiredView(source, 2131230990, "field \'mInviteCodeEt\'");
    }

    /**
     * Nulls the seven fields that inject sets; the two listeners are not removed from their views
     * here.
     */
    public static void reset(CompleteUserInfoFragment target) {
        target.mCompleteUserInfoTb = null;
        target.mUserHeadRiv = null;
        target.mUserHeadLl = null;
        target.mUserNameEt = null;
        target.mSexTv = null;
        target.mSexLl = null;
        target.mInviteCodeEt = null;
    }
}
