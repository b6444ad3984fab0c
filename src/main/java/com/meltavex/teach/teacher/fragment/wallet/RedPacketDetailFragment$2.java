/*
 * Runnable posted to the main handler that tells the pull-to-refresh list its refresh has
 * finished.
 */
package com.meltavex.teach.teacher.fragment.wallet;

class RedPacketDetailFragment$2 implements Runnable {
    final RedPacketDetailFragment fragment;

    RedPacketDetailFragment$2(RedPacketDetailFragment red_packet_detail_fragment) {
        fragment = red_packet_detail_fragment;
    }

    @Override
    public void run() {
        fragment.mFragmentListview.refreshComplete();
    }
}
