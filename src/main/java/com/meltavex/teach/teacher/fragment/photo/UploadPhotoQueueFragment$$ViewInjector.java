/*
 * Fills the queue fragment's title bar and list fields from a view by id, and nulls both in reset
 * so the fragment stops holding them.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

/**
 * Binds the title bar and the queue list by id.
 */
public class UploadPhotoQueueFragment$$ViewInjector {
  /**
   * findRequiredView fails, naming the field, if either id is missing from the source view.
   */
  public static void inject(ButterKnife.Finder finder, UploadPhotoQueueFragment target, Object source) {
    target.mUploadPhotoQueueTb = (TitleBar) finder.findRequiredView(source, R.id.upload_photo_queue_tb, "field 'mUploadPhotoQueueTb'");
    target.mUploadPhotoQueueLv = (ListView) finder.findRequiredView(source, R.id.upload_photo_queue_lv, "field 'mUploadPhotoQueueLv'");
  }

  public static void reset(UploadPhotoQueueFragment target) {
    target.mUploadPhotoQueueTb = null;
    target.mUploadPhotoQueueLv = null;
  }
}
