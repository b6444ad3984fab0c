/*
 * Click handler for the organization logo that opens SingleIMGViewer on the profile's mainUrl with
 * an empty second string.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.utils.ClickUtil;

class OrganizationProfileFragment$4$3 implements View.OnClickListener {
  final OrganizationProfileFragment$4 bindTask;
  OrganizationProfileFragment$4$3(OrganizationProfileFragment$4 bindTask) {
    this.bindTask = bindTask;
  }

  @Override
  public void onClick(View v) {
    // Skipped when ClickUtil reports a too-fast click or when mainUrl is null or empty, so a
    // profile without a main image gives a dead tap.
    if (!ClickUtil.isFastClick() && !TextUtils.isEmpty(bindTask.info.mainUrl)) {
      SingleIMGViewer.launch(bindTask.fragment.getActivity(), bindTask.info.mainUrl, "");
    }
  }
}
