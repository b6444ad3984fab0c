/*
 * Copies one parsed OrganiztionProfileInfo into the fragment's views; bindProfile posts it to the
 * main handler, so these view calls run on that thread. It fills the header image, logo, names,
 * rating and counts, rebuilds the course tags, then shows or hides the introduction, photo, video
 * and glory sections by whether their lists are empty and gives non-empty lists to the adapters
 * made in initView. The fields it reads must be bound, so it relies on the view not having been
 * reset before it runs.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.teacher.detail.VideoItem;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.FlowLayout;

import java.util.ArrayList;

class OrganizationProfileFragment$4 implements Runnable {
  final OrganizationProfileFragment fragment;
  final OrganiztionProfileInfo info;
  OrganizationProfileFragment$4(OrganizationProfileFragment fragment, OrganiztionProfileInfo info) {
    this.fragment = fragment;
    this.info = info;
  }

  @Override
  public void run() {
    // The same default drawable serves as loading and failure image for either header source.
    LoadOptions headerOption = new LoadOptions();
    headerOption.loadingResId = R.drawable.default_vp_icon;
    headerOption.failResId = R.drawable.default_vp_icon;
    // The header shows the first video's image if there is one, else the cover image.
    if (info.topVideos != null && !info.topVideos.isEmpty()) {
      VideoItem item = (VideoItem) info.topVideos.get(0);
      fragment.mAgencyHeaderVideoPlayIv.setVisibility(View.VISIBLE);
      fragment.mAgencyHeaderAariv.loadImage(item.pictureUrl, headerOption, new OrganizationProfileFragment$4$1(this));
    } else if (!TextUtils.isEmpty(info.coverUrl)) {
      fragment.mAgencyHeaderVideoPlayIv.setVisibility(View.GONE);
      fragment.mAgencyHeaderAariv.loadImage(info.coverUrl, headerOption, new OrganizationProfileFragment$4$2(this));
    } else {
      fragment.mAgencyHeaderVideoPlayIv.setVisibility(View.GONE);
    }

    // The logo always loads from headUrl, with its own default drawable for loading and failure.
    LoadOptions logoOption = new LoadOptions();
    logoOption.loadingResId = R.drawable.defatult_head_bg_ico;
    logoOption.failResId = R.drawable.defatult_head_bg_ico;
    fragment.mAgencyHeadImgRiv.loadImage(info.headUrl, logoOption, null);
    fragment.mAgencyHeadImgRiv.setOnClickListener(new OrganizationProfileFragment$4$3(this));
    // titleView is assigned only in createCenterView, so the title bar must have built its center
    // view before this runs.
    fragment.titleView.setText(info.organizationName);
    fragment.mAgencyName.setText(info.organizationName);
    fragment.mAgencyDesc.setText(info.introduction);
    fragment.mCommentStarLevelRbv.setRate(info.applauseRate);

    // TextUtils.isEmpty treats null and empty alike, so a missing detail text hides the whole
    // introduction block.
    if (TextUtils.isEmpty(info.detailIntroduction)) {
      fragment.mTeacherIntroductionLl.setVisibility(View.GONE);
    } else {
      fragment.mTeacherIntroductionTv.setText(info.detailIntroduction);
      fragment.mTeacherIntroductionLl.setVisibility(View.VISIBLE);
    }
    // Counts are shown as plain numbers; the count fields are converted with String.valueOf.
    fragment.mAgencyTeacherCountTv.setText(String.valueOf(info.teacherCount));
    fragment.mAgencyCourseCountTv.setText(String.valueOf(info.teachingCourseCount));
    fragment.mAgencyDistrictCountTv.setText(String.valueOf(info.schoolAreaCount));

    // Old tags are removed first so a refresh does not stack new tags after those of the previous
    // profile.
    fragment.mAgencyCoursesFl.removeAllViews();
    // Unlike topVideos, teacherCourses is used without a null check, as are photos, videos and
    // gloryItems below, so the parsed info must supply these lists, possibly empty.
    if (info.teacherCourses.isEmpty()) {
      fragment.mAgencyTeachCourseLl.setVisibility(View.GONE);
    } else {
      for (String course : (ArrayList<String>) info.teacherCourses) {
        // Inflated with a null parent, so the tag's XML layout params are not applied; the params
        // are built and set explicitly below.
        View tagView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.organization_course_tag_item_layout, null);
        TextView tagNateTv = (TextView) tagView.findViewById(R.id.organization_course_tag_name_tv);
        tagNateTv.setText(course);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // Each tag gets 10 dp right and 8 dp bottom margin, converted to pixels for the current
        // screen, spacing the tags within the flow layout.
        int right = Methods.dipToPx(fragment.getActivity(), 10.0f);
        int bottom = Methods.dipToPx(fragment.getActivity(), 8.0f);
        params.setMargins(0, 0, right, bottom);
        tagView.setLayoutParams(params);
        fragment.mAgencyCoursesFl.addView(tagView);
      }
      fragment.mAgencyTeachCourseLl.setVisibility(View.VISIBLE);
    }

    if (info.photos.isEmpty()) {
      fragment.mPhotoContainerLl.setVisibility(View.GONE);
    } else {
      // The more-photos arrow depends on the total photosCount, not the size of photos: a count of
      // 5 shows it, 4 hides it.
      if (info.photosCount > 4) {
        fragment.mLookMorePhotoIv.setVisibility(View.VISIBLE);
      } else {
        fragment.mLookMorePhotoIv.setVisibility(View.GONE);
      }
      fragment.mPhotoContainerLl.setVisibility(View.VISIBLE);
      fragment.photoAdapter.setItems(info.photos);
    }

    if (info.videos.isEmpty()) {
      fragment.mVideoContainerLl.setVisibility(View.GONE);
    } else {
      // Videos use a lower threshold than photos: a videosCount of 4 shows the arrow, 3 hides it.
      if (info.videosCount > 3) {
        fragment.mLookMoreVideoIv.setVisibility(View.VISIBLE);
      } else {
        fragment.mLookMoreVideoIv.setVisibility(View.GONE);
      }
      fragment.mVideoContainerLl.setVisibility(View.VISIBLE);
      fragment.videoAdapter.setItems(info.videos);
    }

    // An empty glory list hides the section but leaves the adapter's earlier items as they were.
    if (info.gloryItems.isEmpty()) {
      fragment.mGloryContainerLl.setVisibility(View.GONE);
    } else {
      fragment.mGloryContainerLl.setVisibility(View.VISIBLE);
      fragment.gloryAdapter.setItems(info.gloryItems);
    }
  }
}
