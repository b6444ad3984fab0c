/*
 * One usage entry of a red packet, filled by parse from a JSON object with a signed amount, a type
 * label and a creation time.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonObject;

class RedPacketDetailFragment$RedPacketDetailRecord {
    Double money;
    String recordType;
    long createTime;
    final RedPacketDetailFragment fragment;

    RedPacketDetailFragment$RedPacketDetailRecord(RedPacketDetailFragment red_packet_detail_fragment) {
        fragment = red_packet_detail_fragment;
    }

    public void parse(JsonObject jsonobject) {
        money = jsonobject.getDouble("money");
        recordType = jsonobject.getString("recordType");
        // The adapter wraps createTime in a Date, so it is read as epoch milliseconds.
        createTime = jsonobject.getNum("createTime");
    }
}
