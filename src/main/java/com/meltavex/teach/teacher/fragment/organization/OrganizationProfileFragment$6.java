/*
 * Left title-bar button handler: finishes the host activity unless ClickUtil reports the click as
 * too fast, as onClickBack does.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import com.meltavex.teach.teacher.utils.ClickUtil;

class OrganizationProfileFragment$6 implements View.OnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$6(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (!ClickUtil.isFastClick()) {
      fragment.getActivity().finish();
    }
  }
}
