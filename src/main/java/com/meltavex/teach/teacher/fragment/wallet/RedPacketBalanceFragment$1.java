/*
 * Handles the server reply for one page of red packets. It closes the loading dialog and, on a
 * successful reply, fills the fragment's shared item list and reports hasMore. It then ends the
 * refresh and load-more state whether or not the reply succeeded.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class RedPacketBalanceFragment$1 implements INetResponse {
	final RedPacketBalanceFragment fragment;

	RedPacketBalanceFragment$1(RedPacketBalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(INetRequest request, JsonValue json) {
		Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
		if (json instanceof JsonObject) {
			JsonObject jo = (JsonObject) json;
			if (ServiceError.isSuccess(jo)) {
				// The first page replaces the list and later pages append to it, so isFirstPage
				// must still be true when a pull-down reply arrives.
				if (this.fragment.isFirstPage) {
					this.fragment.redPacketItems.clear();
				}

				JsonObject data = jo.getJsonObject("data");
				JsonArray redPackets = data.getJsonArray("redPackets");
				// hasMore is passed on as the count that switches auto load more on or off, where
				// zero turns it off.
				int hasMore = (int) data.getNum("hasMore");
				// A null or empty array adds nothing, but the adapter is still refreshed with the
				// current list.
				if (redPackets != null && redPackets.size() > 0) {
					int size = redPackets.size();
					for (int i = 0; i < size; i++) {
						this.fragment.redPacketItems.add(RedPacketBalanceFragment$RedPacketItem.fromJson((JsonObject) redPackets.get(i)));
					}
				}

				this.fragment.notifyDataLoaded(hasMore);
			}
		}

		this.fragment.finishPullRefresh();
	}
}
