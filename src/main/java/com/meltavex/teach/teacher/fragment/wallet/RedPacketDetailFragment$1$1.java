/*
 * Runnable run on the UI thread after a successful load that hands the fragment's freshly parsed
 * records list to the list adapter.
 */
package com.meltavex.teach.teacher.fragment.wallet;

class RedPacketDetailFragment$1$1 implements Runnable {
    final RedPacketDetailFragment$1 parent;

    RedPacketDetailFragment$1$1(RedPacketDetailFragment$1 red_packet_detail_fragment_1) {
        parent = red_packet_detail_fragment_1;
    }

    @Override
    public void run() {
        parent.fragment.recordAdapter.setRecords(parent.fragment.records);
    }
}
