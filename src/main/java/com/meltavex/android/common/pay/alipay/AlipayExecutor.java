/*
 * Pays through Alipay on a background thread. The server creates a trade, the Alipay SDK PayTask
 * pays its signed info, and the server then verifies the trade. The listener gets the outcome on
 * the UI thread. It uses the activity and appData stored by init.
 */
package com.meltavex.android.common.pay.alipay;

import android.annotation.SuppressLint;

import com.alipay.sdk.app.PayTask;
import com.meltavex.android.common.pay.IPayExecutor;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.android.common.pay.base.BasePayExecutor;
import com.meltavex.android.common.pay.net.PayHttp;
import com.meltavex.android.common.pay.net.PayHttp.DataBuilder;

import org.json.JSONObject;

import java.io.IOException;

public class AlipayExecutor extends BasePayExecutor implements IPayExecutor {

	AlipayExecutor() {
	}

	/**
	 * 支付宝结果验证
	 * 
	 * @throws IOException
	 */
	public String requestVerify(long tradeId, int payType) throws IOException {
		DataBuilder builder = new DataBuilder(appData);
		builder.addParam("tradeId", String.valueOf(tradeId));
		builder.addParam("payType", Integer.toString(payType));
		String response = PayHttp.post("/verify", builder);
		return response;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void pay(final String orderNo, final int amount, final int payType,
			final String notifyUrl, final IPayListener listener) {
		// Throws on the caller's thread before init, so no thread starts.
		checkInitialized();

		new Thread() {
			@Override
			public void run() {
				String info = "";
				boolean successful = false;

				try {
					info = PayHttp.createTrade(orderNo, amount, payType,
							notifyUrl, appData);

					JSONObject jobj = new JSONObject(info);
					JSONObject jobjst = jobj.getJSONObject("status");
					int statusCode = jobjst.getInt("code");
					// A nonzero code fails, with info holding the server's full response.
					if (statusCode == 0) {
						JSONObject jbobjdata = jobj.getJSONObject("data");
						String orderInfo = jbobjdata
								.getString("signedTradeInfo");
						long tradeId = jbobjdata.getLong("tradeId");
						PayTask payTask = new PayTask(activity);
						String payResult = payTask.pay(orderInfo);
						// Only resultStatus={6001} in the result counts as failure; every other
						// status goes on to verification.
						successful = !payResult.contains("resultStatus={6001}");
						if (successful) {
							info = requestVerify(tradeId, payType);
							jobj = new JSONObject(info);
							jobjst = jobj.getJSONObject("status");
							statusCode = jobjst.getInt("code");
							// A verify code of 0 clears info, so success arrives as (true, "").
							if (statusCode == 0) {
								successful = true;
								info = "";
							} else {
								successful = false;
							}
						}
					} else {
						successful = false;
					}
				} catch (Exception e) {
					successful = false;
					info = e.getMessage();
				}

				// With no listener, the result is dropped.
				if (listener != null) {
					final boolean successfulRef = successful;
					final String infoRef = info;
					runOnUi(new Runnable() {
						@Override
						public void run() {
							listener.onResult(successfulRef, infoRef);
						}
					});
				}
			}
		}.start();
	}
}
