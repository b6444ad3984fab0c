/*
 * Click handler for the title bar's back icon, which closes the hosting activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

class RedPacketBalanceFragment$3 implements View.OnClickListener {
	final RedPacketBalanceFragment fragment;

	RedPacketBalanceFragment$3(RedPacketBalanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.getActivity().finish();
	}
}
