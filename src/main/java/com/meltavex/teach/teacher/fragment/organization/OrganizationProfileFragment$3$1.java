/*
 * Ends the pull-to-refresh animation of the fragment's scroll view; the profile response handler
 * posts it to the main handler.
 */
package com.meltavex.teach.teacher.fragment.organization;

class OrganizationProfileFragment$3$1 implements Runnable {
  final OrganizationProfileFragment$3 profileResponse;
  OrganizationProfileFragment$3$1(OrganizationProfileFragment$3 profileResponse) {
    this.profileResponse = profileResponse;
  }

  @Override
  public void run() {
    profileResponse.fragment.mAgencyProfilePtrsv.refreshComplete();
  }
}
