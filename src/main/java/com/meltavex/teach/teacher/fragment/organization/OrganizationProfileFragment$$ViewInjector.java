/*
 * Binds OrganizationProfileFragment's view fields to views in its inflated layout and wires the
 * clickable ones, then can clear those fields again. inject looks up each view through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. For eight
 * of the views it also installs one of the numbered DebouncingOnClickListener classes, each
 * forwarding to one onClick method of the fragment. reset nulls the same forty fields in the same
 * order that inject assigns them.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.FlowLayout;
import com.meltavex.teach.teacher.view.InScrollListView;
import com.meltavex.teach.teacher.view.InnerGridView;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.RateBarView;

public class OrganizationProfileFragment$$ViewInjector {
  /**
   * source is the layout root that onCreateView passes to ButterKnife.inject. findRequiredView
   * throws when a view with the id is absent, and the quoted string names the field and method in
   * that error, so a layout missing any of these ids fails here at bind time rather than later at
   * first use.
   */
  public static void inject(Finder finder, final OrganizationProfileFragment target, Object source) {
    View view;
    // Each cast throws ClassCastException if the layout holds a different widget type under that
    // id, so changing a view's type in XML requires changing the matching field type in the
    // fragment as well.
    view = finder.findRequiredView(source, 2131230847, "field 'mBackIv' and method 'onClickBack'");
    target.mBackIv = (ImageView) view;
    // The listener keeps the target and calls its onClickBack; the other seven clickable views
    // below follow the same pattern, each with its own listener class.
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131230848, "field 'mShareIv' and method 'onClickShare'");
    target.mShareIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, 2131230849, "field 'mAgencyHeadImgRiv'");
    target.mAgencyHeadImgRiv = (RoundedImageView) view;
    view = finder.findRequiredView(source, 2131230850, "field 'mAgencyName'");
    target.mAgencyName = (TextView) view;
    view = finder.findRequiredView(source, 2131230851, "field 'mCommentStarLevelRbv'");
    target.mCommentStarLevelRbv = (RateBarView) view;
    view = finder.findRequiredView(source, 2131230852, "field 'mAgencyDesc'");
    target.mAgencyDesc = (TextView) view;
    view = finder.findRequiredView(source, 2131231813, "field 'mLookMorePhotoIv' and method 'onClickLookMorePhoto'");
    target.mLookMorePhotoIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, 2131231814, "field 'mPhotoIgv'");
    target.mPhotoIgv = (InnerGridView) view;
    view = finder.findRequiredView(source, 2131231811, "field 'mPhotoContainerLl'");
    target.mPhotoContainerLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131231307, "field 'mTeacherVideoIgv'");
    target.mTeacherVideoIgv = (InnerGridView) view;
    view = finder.findRequiredView(source, 2131231818, "field 'mVideoContainerLl'");
    target.mVideoContainerLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131231810, "field 'mTeacherIntroductionTv'");
    target.mTeacherIntroductionTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230868, "field 'mLookMoreIntroductionTv'");
    target.mLookMoreIntroductionTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230867, "field 'mLookMoreIntroductionLl'");
    target.mLookMoreIntroductionLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131231808, "field 'mTeacherIntroductionLl'");
    target.mTeacherIntroductionLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131231439, "field 'mGloryTitleTv'");
    target.mGloryTitleTv = (TextView) view;
    view = finder.findRequiredView(source, 2131231805, "field 'mGloryIslv'");
    target.mGloryIslv = (InScrollListView) view;
    view = finder.findRequiredView(source, 2131231807, "field 'mLookMoreGloryTv'");
    target.mLookMoreGloryTv = (TextView) view;
    view = finder.findRequiredView(source, 2131231806, "field 'mLookMoreGloryLl'");
    target.mLookMoreGloryLl = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131231804, "field 'mGloryContainerLl'");
    target.mGloryContainerLl = (LinearLayout) view;
    // initView later casts this view's refreshable view to ObservableScrollView to receive scroll
    // offsets, so the layout must use that scroll view inside it.
    view = finder.findRequiredView(source, 2131230863, "field 'mAgencyProfilePtrsv'");
    target.mAgencyProfilePtrsv = (PullToRefreshScrollView) view;
    // titleView is not bound here; createCenterView assigns it. mTitleBar is the in-layout bar
    // that onScrollChanged shows and hides.
    view = finder.findRequiredView(source, 2131230864, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) view;
    view = finder.findRequiredView(source, 2131230866, "field 'mAgencyCoursesFl'");
    target.mAgencyCoursesFl = (FlowLayout) view;
    view = finder.findRequiredView(source, 2131231812, "field 'mPhotoTitleTv'");
    target.mPhotoTitleTv = (TextView) view;
    view = finder.findRequiredView(source, 2131231819, "field 'mVideoTitleTv'");
    target.mVideoTitleTv = (TextView) view;
    view = finder.findRequiredView(source, 2131231809, "field 'mIntroducationTitleTv'");
    target.mIntroducationTitleTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230844, "field 'mAgencyHeaderArea'");
    target.mAgencyHeaderArea = (FrameLayout) view;
    view = finder.findRequiredView(source, 2131230855, "field 'mAgencyTeacherCountTv'");
    target.mAgencyTeacherCountTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230858, "field 'mAgencyCourseCountTv'");
    target.mAgencyCourseCountTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230861, "field 'mAgencyDistrictCountTv'");
    target.mAgencyDistrictCountTv = (TextView) view;
    view = finder.findRequiredView(source, 2131230845, "field 'mAgencyHeaderAariv'");
    target.mAgencyHeaderAariv = (AutoAttachRecyclingImageView) view;
    // The click listener goes on the arrow image only; the count row bound just after gets none,
    // so taps elsewhere on that row do not reach onClickTeacherCount.
    view = finder.findRequiredView(source, 2131230854, "field 'mAgencyTeacherCountIv' and method 'onClickTeacherCount'");
    target.mAgencyTeacherCountIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$4(target));
    view = finder.findRequiredView(source, 2131230853, "field 'mAgencyTeacherCountLl'");
    target.mAgencyTeacherCountLl = (LinearLayout) view;
    // As with the teacher count, only the arrow image forwards clicks, here to onClickCourseCount;
    // the surrounding row stays without a listener.
    view = finder.findRequiredView(source, 2131230857, "field 'mAgencyCourseCountIv' and method 'onClickCourseCount'");
    target.mAgencyCourseCountIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$5(target));
    view = finder.findRequiredView(source, 2131230856, "field 'mAgencyCourseCountLl'");
    target.mAgencyCourseCountLl = (LinearLayout) view;
    // Only the arrow image forwards clicks to onClickDistrictCount; mAgencyDistrictCountLl bound
    // next has no listener.
    view = finder.findRequiredView(source, 2131230860, "field 'mAgencyDistrictCountIv' and method 'onClickDistrictCount'");
    target.mAgencyDistrictCountIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$6(target));
    view = finder.findRequiredView(source, 2131230859, "field 'mAgencyDistrictCountLl'");
    target.mAgencyDistrictCountLl = (LinearLayout) view;
    // The play button over the header image; the binding task shows it only when topVideos has an
    // entry and hides it otherwise.
    view = finder.findRequiredView(source, 2131230846, "field 'mAgencyHeaderVideoPlayIv' and method 'onClickHeaderVideoPlay'");
    target.mAgencyHeaderVideoPlayIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$7(target));
    view = finder.findRequiredView(source, 2131231820, "field 'mLookMoreVideoIv' and method 'onClickLookMoreVideo'");
    target.mLookMoreVideoIv = (ImageView) view;
    view.setOnClickListener(new OrganizationProfileFragment$$ViewInjector$8(target));
    view = finder.findRequiredView(source, 2131230865, "field 'mAgencyTeachCourseLl'");
    target.mAgencyTeachCourseLl = (LinearLayout) view;
  }

  /**
   * Clears only the field references; the listeners set in inject remain on their views and still
   * hold the target. Code that runs after reset, such as a bind task posted earlier, must not
   * touch these fields.
   */
  public static void reset(OrganizationProfileFragment target) {
    target.mBackIv = null;
    target.mShareIv = null;
    target.mAgencyHeadImgRiv = null;
    target.mAgencyName = null;
    target.mCommentStarLevelRbv = null;
    target.mAgencyDesc = null;
    target.mLookMorePhotoIv = null;
    target.mPhotoIgv = null;
    target.mPhotoContainerLl = null;
    target.mTeacherVideoIgv = null;
    target.mVideoContainerLl = null;
    target.mTeacherIntroductionTv = null;
    target.mLookMoreIntroductionTv = null;
    target.mLookMoreIntroductionLl = null;
    target.mTeacherIntroductionLl = null;
    target.mGloryTitleTv = null;
    target.mGloryIslv = null;
    target.mLookMoreGloryTv = null;
    target.mLookMoreGloryLl = null;
    target.mGloryContainerLl = null;
    target.mAgencyProfilePtrsv = null;
    target.mTitleBar = null;
    target.mAgencyCoursesFl = null;
    target.mPhotoTitleTv = null;
    target.mVideoTitleTv = null;
    target.mIntroducationTitleTv = null;
    target.mAgencyHeaderArea = null;
    target.mAgencyTeacherCountTv = null;
    target.mAgencyCourseCountTv = null;
    target.mAgencyDistrictCountTv = null;
    target.mAgencyHeaderAariv = null;
    target.mAgencyTeacherCountIv = null;
    target.mAgencyTeacherCountLl = null;
    target.mAgencyCourseCountIv = null;
    target.mAgencyCourseCountLl = null;
    target.mAgencyDistrictCountIv = null;
    target.mAgencyDistrictCountLl = null;
    target.mAgencyHeaderVideoPlayIv = null;
    target.mLookMoreVideoIv = null;
    target.mAgencyTeachCourseLl = null;
  }
}
