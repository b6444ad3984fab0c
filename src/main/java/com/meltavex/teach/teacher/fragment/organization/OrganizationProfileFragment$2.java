/*
 * Listens for taps in the organization video grid, looks up the tapped item in videoAdapter by
 * position and hands its letvVideoUnique to LetvVideoPlayUtils with the fragment's activity.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.fragment.teacher.detail.VideoItem;
import com.meltavex.teach.teacher.fragment.video.LetvVideoPlayUtils;

/**
 * Ignored until a profile has loaded. Plays the tapped video, titled "videoType:videoName", as the
 * header button does.
 */
class OrganizationProfileFragment$2 implements AdapterView.OnItemClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$2(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // info is assigned only by the profile response handler, so null means no successful response
    // has arrived yet.
    if (fragment.info != null) {
      VideoItem videoItem = fragment.videoAdapter.getVideoItem(position);
      LetvVideoPlayUtils.playVideo(fragment.getActivity(), videoItem.letvVideoUnique, videoItem.videoType + ":" + videoItem.videoName);
    }
  }
}
