/*
 * One red packet record parsed from the server list. It is kept Serializable so it can travel in a
 * Bundle to the detail screen.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;

class RedPacketBalanceFragment$RedPacketItem implements Serializable {
	public long redPacketId;
	public long deadline;
	public double money;
	public double remainingSum;
	public int status;
	public String statusDesc;
	public String redPacketType;
	public String additional;
	public String description;

	/**
	 * Reads each field by key: ids and deadline come through getNum, status is narrowed to int,
	 * amounts come through getDouble and texts through getString. The adapter uses deadline as
	 * epoch milliseconds.
	 */
	public static RedPacketBalanceFragment$RedPacketItem fromJson(JsonObject jo) {
		RedPacketBalanceFragment$RedPacketItem item = new RedPacketBalanceFragment$RedPacketItem();
		item.redPacketId = jo.getNum("redPacketId");
		item.deadline = jo.getNum("deadline");
		item.money = jo.getDouble("money");
		item.remainingSum = jo.getDouble("remainingSum");
		item.status = (int) jo.getNum("status");
		item.statusDesc = jo.getString("statusDesc");
		item.redPacketType = jo.getString("redPacketType");
		item.additional = jo.getString("additional");
		item.description = jo.getString("description");
		return item;
	}
}
