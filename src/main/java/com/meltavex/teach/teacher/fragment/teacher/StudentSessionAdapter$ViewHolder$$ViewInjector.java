/*
 * Looks up the six views of one session row by id and assigns them to the session adapter's
 * holder: avatar, name, last-message line, timestamp, unread badge and a plain View divider, which
 * needs no cast. Each lookup must succeed or injection fails with the field description. reset
 * nulls all six, letting the holder drop its references to the row.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

// View injection for ButterKnife.
public class StudentSessionAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final StudentSessionAdapter.ViewHolder target, Object source) {
    target.mTeacherHead = (RoundedImageView) finder.findRequiredView(source, R.id.teacher_head, "field 'mTeacherHead'");
    target.mTeacherName = (TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherSignature = (TextView) finder.findRequiredView(source, R.id.teacher_signature, "field 'mTeacherSignature'");
    target.mTimestamp = (TextView) finder.findRequiredView(source, R.id.timestamp, "field 'mTimestamp'");
    target.mUnreadCount = (TextView) finder.findRequiredView(source, R.id.unread_count, "field 'mUnreadCount'");
    target.mDivider = finder.findRequiredView(source, R.id.divider_7dp, "field 'mDivider'");
  }

  public static void reset(StudentSessionAdapter.ViewHolder target) {
    target.mTeacherHead = null;
    target.mTeacherName = null;
    target.mTeacherSignature = null;
    target.mTimestamp = null;
    target.mUnreadCount = null;
    target.mDivider = null;
  }
}
