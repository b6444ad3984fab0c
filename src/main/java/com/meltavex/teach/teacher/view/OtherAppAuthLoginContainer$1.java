/*
 * Static handler that receives login results from ThirdPartyAuthLoginManager. For what values 2
 * and 3 it shows a different toast and then logs out through the manager, unless the host activity
 * is finishing.
 */
package com.meltavex.teach.teacher.view;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.fragment.otherappauthlogin.ThirdPartyAuthLoginManager;

final class OtherAppAuthLoginContainer$1 extends Handler {


	@Override
	public void handleMessage(Message msg) {
		
		
		// A null hostFragment or a detached fragment makes getActivity throw here, and the catch
		// only prints it, so such messages are dropped.
		try {
			if (!OtherAppAuthLoginContainer.hostFragment.getActivity().isFinishing()) {
				switch (msg.what) {

				case 2:
					AppMethods.showToast(2131427861);
					ThirdPartyAuthLoginManager.getInstance()
				.logout2(OtherAppAuthLoginContainer.hostFragment.getActivity());
				
					break;
				case 3:
					AppMethods.showToast(2131427860);
					ThirdPartyAuthLoginManager.getInstance()
					.logout2(OtherAppAuthLoginContainer.hostFragment.getActivity());
						break;
				default:
					break;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
