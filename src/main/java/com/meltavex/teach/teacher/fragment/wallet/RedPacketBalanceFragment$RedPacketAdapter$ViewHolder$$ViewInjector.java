/*
 * Binds the three text views of one red packet list row to its view holder, and clears them again.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class RedPacketBalanceFragment$RedPacketAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view, so the row layout must contain all three ids or
   * findRequiredView fails.
   */
  public static void inject(Finder finder, RedPacketBalanceFragment$RedPacketAdapter$ViewHolder target, Object source) {
    target.mRemainMoney = (TextView) finder.findRequiredView(source, R.id.red_packet_list_item_remainMoney, "field 'mRemainMoney'");
    target.mDescription = (TextView) finder.findRequiredView(source, R.id.red_packet_list_item_description, "field 'mDescription'");
    target.mDeadline = (TextView) finder.findRequiredView(source, R.id.red_packet_list_item_deadline, "field 'mDeadline'");
  }

  /**
   * Only the view references are dropped; the holder itself stays attached to the row as its tag.
   */
  public static void reset(RedPacketBalanceFragment$RedPacketAdapter$ViewHolder target) {
    target.mRemainMoney = null;
    target.mDescription = null;
    target.mDeadline = null;
  }
}
