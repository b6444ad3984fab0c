/*
 * ButterKnife binder for one invited-friend row: inject() fills its two fields, and reset() clears
 * them.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

/**
 * Binds one friend row's head image and name.
 */
public class MyInvitedFriendsFragment$ViewHolder$$ViewInjector {
  /**
   * If either id is missing from the row layout, findRequiredView throws.
   */
  public static void inject(Finder finder, MyInvitedFriendsFragment.ViewHolder target, Object source) {
    target.mHeadImg = (RoundedImageView) finder.findRequiredView(source, R.id.iv_people_head_headImg, "field 'mHeadImg'");
    target.mName = (TextView) finder.findRequiredView(source, R.id.iv_people_head_name, "field 'mName'");
  }

  /**
   * Nulls both row fields that inject() set.
   */
  public static void reset(MyInvitedFriendsFragment.ViewHolder target) {
    target.mHeadImg = null;
    target.mName = null;
  }
}
