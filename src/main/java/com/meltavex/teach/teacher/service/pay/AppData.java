/*
 * Supplies the payment library's IAppData with the channel id from AppConfig, the user id and
 * session key from the UserInfo singleton, and fixed app id and platform numbers.
 */
package com.meltavex.teach.teacher.service.pay;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.utils.UserInfo;

/**
 * 支付应用信息类
 *
 */
public class AppData implements IAppData {
	
	@Override
	public int getChannelId() {
		return AppConfig.getFromId();
	}

	@Override
	public long getUserId() {
		return UserInfo.getInstance().getUserId2();
	}

	@Override
	public int getAppId() {
		return 1;
	}

	@Override
	public int getPlatform() {
		return 2;
	}

	@Override
	public String getSessionKey() {
		return UserInfo.getInstance().getSessionId();
	}

}
