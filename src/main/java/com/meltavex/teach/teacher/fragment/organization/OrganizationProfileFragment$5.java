package com.meltavex.teach.teacher.fragment.organization;

import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileListener;

/**
 * Download listener for the share image that downloadShareImage queues; every callback is empty,
 * so start, progress, finish and error of that download change nothing in the fragment.
 */
class OrganizationProfileFragment$5 implements DownloadFileListener {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$5(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(DownloadFileBaseInfo info) {
  }

  @Override
  public void onFinish(DownloadFileBaseInfo info) {
  }

  @Override
  public void onProgress(DownloadFileBaseInfo info, int progress, int max) {
  }

  @Override
  public void onStart(DownloadFileBaseInfo info) {
  }
}
