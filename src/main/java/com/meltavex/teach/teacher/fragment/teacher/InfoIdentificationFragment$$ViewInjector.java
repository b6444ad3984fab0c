/*
 * Binds InfoIdentificationFragment's ten view fields by resource id and makes the other-auth row
 * call onOtherAuthClicked when tapped. Every id is required, so a layout that lacks any of them
 * fails at inject time. reset nulls the same ten fields when the view is released.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class InfoIdentificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InfoIdentificationFragment target, Object source) {
    target.mTitleBar = (TitleBar) finder.findRequiredView(source, R.id.info_identification_title_bar, "field 'mTitleBar'");
    target.mAuthenticationIdentity = (TextView) finder.findRequiredView(source, R.id.relation_auth, "field 'mAuthenticationIdentity'");
    target.mTeacherIdentity = (TextView) finder.findRequiredView(source, R.id.teacher_auth, "field 'mTeacherIdentity'");
    target.mAuthenticationIdentityLayout = (LinearLayout) finder.findRequiredView(source, R.id.auth_identity, "field 'mAuthenticationIdentityLayout'");
    target.mTeacherIdentityLayout = (LinearLayout) finder.findRequiredView(source, R.id.teacher_identity, "field 'mTeacherIdentityLayout'");
    target.mEducationLayout = (LinearLayout) finder.findRequiredView(source, R.id.education_layout, "field 'mEducationLayout'");
    target.mEducationText = (TextView) finder.findRequiredView(source, R.id.education_text, "field 'mEducationText'");
    target.mPlatformAuthLayout = (LinearLayout) finder.findRequiredView(source, R.id.platform_auth, "field 'mPlatformAuthLayout'");
    target.mPlatformAuthText = (TextView) finder.findRequiredView(source, R.id.platform_auth_text, "field 'mPlatformAuthText'");
    // The quoted text only describes this binding in the error raised if the id is missing; the
    // listener set below decides what runs on a tap.
    View view = finder.findRequiredView(source, R.id.other_layout, "field 'mOtherAuthLayout' and method 'OtherLayoutClicked'");
    target.mOtherAuthLayout = (LinearLayout) view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one is
    // handled, so one quick double tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // target is final so the anonymous listener can reach it; it calls the fragment's
          // package-private handler.
          target.onOtherAuthClicked();
        }
      });
  }

  /**
   * Only the fragment's references are cleared; the click listener stays on the old view.
   */
  public static void reset(InfoIdentificationFragment target) {
    target.mTitleBar = null;
    target.mAuthenticationIdentity = null;
    target.mTeacherIdentity = null;
    target.mAuthenticationIdentityLayout = null;
    target.mTeacherIdentityLayout = null;
    target.mEducationLayout = null;
    target.mEducationText = null;
    target.mPlatformAuthLayout = null;
    target.mPlatformAuthText = null;
    target.mOtherAuthLayout = null;
  }
}
