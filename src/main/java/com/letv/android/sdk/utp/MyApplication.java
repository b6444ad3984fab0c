/*
 * Starts the local LeService on port 16990 when the application is created and wraps it in a
 * Downloads object, publishing both through static fields; a failed start is only printed, and
 * mUtpDl is still built.
 */
package com.letv.android.sdk.utp;

import android.app.Application;

import com.letv.pp.service.LeService;
import com.letv.pp.url.Downloads;

import java.io.IOException;

public class MyApplication extends Application {
	public static Downloads mUtpDl = null;
	public static LeService mUtp = null;

	@Override
	public void onCreate() {
		super.onCreate();

		mUtp = new LeService(false, false, false);
		mUtp.setUseGatewayUtpServer(true);

		try {
			mUtp.startService(
							this,
							16990,
							"http_port=16990&cache.max_size=30M&downloader.pre_download_size=10M&pp.enable_upnp=on&m3u8_target_duration=3&app_id=1000");
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		mUtpDl = new Downloads(mUtp, "100id", "");
	}
}
