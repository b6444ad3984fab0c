/*
 * Binds a record row's amount, type and creation-time text views from a source by id, and reset
 * sets all three fields back to null.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RedPacketDetailFragment$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, RedPacketDetailFragment$ViewHolder target, Object source) {
    View view;
    // Each lookup passes the field name to the finder, and the found view is cast to TextView.
    view = finder.findRequiredView(source, 2131231702, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, 2131231703, "field 'mRecordType'");
    target.mRecordType = (TextView) view;
    view = finder.findRequiredView(source, 2131231704, "field 'mCreateTime'");
    target.mCreateTime = (TextView) view;
  }

  public static void reset(RedPacketDetailFragment$ViewHolder target) {
    target.mMoney = null;
    target.mRecordType = null;
    target.mCreateTime = null;
  }
}
