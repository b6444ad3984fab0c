/*
 * Entry point for playing a cloud video. Each playVideo overload first restarts the local
 * LeService through init and stops if no Downloads object exists. It then stores the credentials
 * in LetvSign, builds the query string and sends a Volley GET whose reply PlayURLListener handles.
 * The progress dialog is kept in a static field so the listener can dismiss it, and the service,
 * playUrl, volume and brightness fields are shared with that listener.
 */
package com.letv.android.sdk.utp;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.letv.android.sdk.main.BDVideoPartner.Callback;
import com.letv.component.player.utils.LogTag;
import com.letv.pp.service.LeService;
import com.letv.pp.url.Downloads;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PlayUtils {
	public static LeService mUtp = null;
	public static Downloads mUtpDl = null;
	static ProgressDialog mProgressBar;
	static String playUrl = "";
	static int initSoundVolume = -1;
	static float initBrightness = -1;
	private static RequestQueue mRequestQueue = null;

	/**
	 * Ends with ? so the encoded query string can be concatenated directly.
	 */
	public static String URL = "http://api.letvcloud.com/gpc.php?";

	/**
	 * Only a showing dialog is touched; a null or already hidden one is left alone, so repeated
	 * calls do nothing more.
	 */
	static void dismissProgressDialog() {
		if (mProgressBar != null) {
			if (mProgressBar.isShowing()) {
				mProgressBar.cancel();
				mProgressBar.dismiss();
			}
		}

	}

	/**
	 * Builds the queue from the application context on first call and reuses it afterwards, so the
	 * queue does not hold the caller's activity.
	 */
	private static RequestQueue getRequestQueue(Context context) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return mRequestQueue;
	}

	public static String getUUID() {
		// Removes the four hyphens of the 36-character UUID form by slicing around positions 8,
		// 13, 18 and 23, which leaves 32 hex characters.
		String uuid = UUID.randomUUID().toString();
		uuid = uuid.substring(0, 8) + uuid.substring(9, 13)
				+ uuid.substring(14, 18) + uuid.substring(19, 23)
				+ uuid.substring(24);
		return uuid;
	}

	/**
	 * 初始化
	 */
	public static void init(Context context) {
		// A new service is built on every call. mUtp and mUtpDl are replaced only after
		// startService succeeds.
		LeService utp = new LeService(false, false, false);
		utp.setUseGatewayUtpServer(true);

		try {
			utp.startService(
					context,
					16990,
					"http_port=16990&cache.max_size=30M&downloader.pre_download_size=10M&pp.enable_upnp=on&m3u8_target_duration=3&app_id=1000");
		} catch (IOException e2) {
			e2.printStackTrace();
			// On failure the fields from an earlier successful init stay in place. The toast
			// appears only when there are none, which is also when playVideo then returns early.
			if (mUtpDl == null) {
				showErrorMessage(context, e2.getMessage());
			}
			return;
		}

		mUtp = utp;
		mUtpDl = new Downloads(mUtp, "100id", "");

	}

	public static void initBrightness(float initBrightness) {
		PlayUtils.initBrightness = initBrightness;
	}

	public static void initSoundVolume(int initSoundVolume) {
		PlayUtils.initSoundVolume = initSoundVolume;
	}

	/**
	 * 播放
	 * 
	 * @param context
	 * @param userKey
	 *            账户设置得到
	 * @param userUnique
	 *            用户唯一标识
	 * @param videoUnique
	 *            视频唯一标识
	 * @param videoName
	 *            视频名称
	 * @param progressBar
	 *            进度条
	 * @param cb
	 * @param player
	 *            视频质量
	 */
	public static void playVideo(Context context, String userKey,
			String userUnique, String videoUnique, String videoName, int ap,
			ProgressDialog progressBar, Callback cb, boolean player,
			int duration, String payerName, String checkCode) {
		// Each overload follows the same order: init, return without a Downloads object, then
		// LetvSign.init before the signing calls that read its static fields.
		init(context);
		if (mUtpDl == null) {
			return;
		}
		LetvSign.init(userKey, userUnique, videoUnique, payerName, checkCode);

		Map<String, String> mapParams = LetvSign.commonParams();
		// signForParams adds the common parameters to this map itself and returns the encoded
		// query, sign pair included.
		String urlParam = LetvSign.signForParams(mapParams);
		String url = URL.concat(urlParam);
		RequestQueue mQueue = getRequestQueue(context);
		// Two separate PlayURLListener instances with identical arguments serve as success and
		// error listener, and only one of them is invoked per request.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new PlayURLListener(context, videoName, ap, cb, player,
						duration),
				new PlayURLListener(context, videoName, ap, cb, player,
						duration));
		mQueue.add(jsonRequest);
		showProgressDialog(context, progressBar);
	}

	public static void playVideo(Context context, String userKey,
			String userUnique, String videoUnique, String videoName, int ap,
			Callback cb, boolean player, int duration, String payerName,
			String checkCode) {
		init(context);
		if (mUtpDl == null) {
			return;
		}
		LetvSign.init(userKey, userUnique, videoUnique, payerName, checkCode);

		Map<String, String> mapParams = LetvSign.commonParams();
		String urlParam = LetvSign.signForParams(mapParams);
		String url = URL.concat(urlParam);
		RequestQueue mQueue = getRequestQueue(context);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new PlayURLListener(context, videoName, ap, cb, player,
						duration),
				new PlayURLListener(context, videoName, ap, cb, player,
						duration));
		showProgressDialog(context, null);
		mQueue.add(jsonRequest);

	}

	public static void playVideo(Context context, String userKey,
			String userUnique, String videoUnique, String videoName,
			ProgressDialog progressBar, Callback cb, boolean player, int app,
			String payerName, String checkCode) {
		init(context);
		if (mUtpDl == null) {
			return;
		}
		LetvSign.init(userKey, userUnique, videoUnique, payerName, checkCode);

		Map<String, String> mapParams = LetvSign.commonParams();
		String urlParam = LetvSign.signForParams(mapParams);
		String url = URL.concat(urlParam);
		RequestQueue mQueue = getRequestQueue(context);
		// These two overloads have no ap parameter and pass 1 for it, while their app argument
		// becomes the listener's start position.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new PlayURLListener(context, videoName, 1, cb, player,
						app),
				new PlayURLListener(context, videoName, 1, cb, player, app));
		mQueue.add(jsonRequest);
		showProgressDialog(context, progressBar);
	}

	public static void playVideo(Context context, String userKey,
			String userUnique, String videoUnique, String videoName,
			Callback cb, boolean player, int app, String payerName,
			String checkCode) {
		init(context);
		if (mUtpDl == null) {
			return;
		}
		LetvSign.init(userKey, userUnique, videoUnique, payerName, checkCode);

		Map<String, String> mapParams = LetvSign.commonParams();
		String urlParam = LetvSign.signForParams(mapParams);
		String url = URL.concat(urlParam);
		LogTag.e("======================" + url);
		RequestQueue mQueue = getRequestQueue(context);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new PlayURLListener(context, videoName, 1, cb, player,
						app),
				new PlayURLListener(context, videoName, 1, cb, player, app));
		mQueue.add(jsonRequest);
		showProgressDialog(context, null);
	}

	static void showErrorMessage(Context context, String errorMessage) {
		Toast.makeText(context, "播放失败:" + errorMessage, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示进度
	 */
	private static void showProgressDialog(Context context,
			ProgressDialog progressBar) {
		// Without a caller dialog a spinner dialog is created. Either way it is stored in
		// mProgressBar for dismissProgressDialog.
		if (progressBar == null) {
			mProgressBar = new ProgressDialog(context);
			// 设置圆形进度条
			mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressBar.setMessage("加载播放地址");
		} else {
			mProgressBar = progressBar;
		}
		mProgressBar.show();
	}
}
