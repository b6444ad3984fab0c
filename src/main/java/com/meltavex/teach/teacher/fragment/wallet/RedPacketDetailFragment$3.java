/*
 * Click listener for the detail screen's left title icon; it finishes the hosting activity,
 * closing the screen.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

class RedPacketDetailFragment$3 implements View.OnClickListener {
    final RedPacketDetailFragment fragment;

    RedPacketDetailFragment$3(RedPacketDetailFragment red_packet_detail_fragment) {
        fragment = red_packet_detail_fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
