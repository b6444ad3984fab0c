/*
 * Right title-bar button handler: calls shareAgency unless ClickUtil flags the click as too fast,
 * the same path onClickShare takes.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import com.meltavex.teach.teacher.utils.ClickUtil;

class OrganizationProfileFragment$7 implements View.OnClickListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$7(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (!ClickUtil.isFastClick()) {
      fragment.shareAgency();
    }
  }
}
