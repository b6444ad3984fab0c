/*
 * Handles the JSON reply to the play-info request and serves as both the Volley success and error
 * listener. An error or a non-zero code dismisses the dialog and shows a toast. Code 0 decodes the
 * Base64 play URLs under data.video_list and collects them with channel, video and session fields
 * in a map. It then resolves the preferred URL through the shared PlayUtils.mUtp service and
 * launches BasePlayActivity. It writes the static PlayUtils.playUrl, so PlayUtils.init must have
 * succeeded first.
 */
package com.letv.android.sdk.utp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.letv.android.sdk.letvhttpresultdata.LetvHttpRequestData;
import com.letv.android.sdk.main.BDVideoPartner.Callback;
import com.letv.android.sdk.main._S;
import com.letv.android.sdk.play.BasePlayActivity;
import com.letv.android.sdk.play.utils.PreferencesManager;
import com.letv.component.player.utils.LogTag;
import com.letv.pp.url.PlayUrl;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 部分接口的回调
 * 
 */
class PlayURLListener implements Response.ErrorListener, Response.Listener<JSONObject> {
	private String videoName;
	private int ap;
	private Callback cb;
	private boolean isPlayHd = true;
	private Context context;
	/**
	 * Start position passed to BasePlayActivity.launch; the constructor replaces the -1 default
	 * with its duration argument.
	 */
	private int seek = -1;

	public PlayURLListener(Context context, String videoName, int ap,
			Callback cb, boolean isPlayHd, int duration) {
		this.context = context;
		this.ap = ap;
		this.videoName = videoName;
		this.cb = cb;
		this.isPlayHd = isPlayHd;
		seek = duration;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		PlayUtils.dismissProgressDialog();
		PlayUtils.showErrorMessage(context, error.toString());
	}

	@Override
	public void onResponse(JSONObject response) {
		PlayUtils.dismissProgressDialog();
		// -1 stands for a null response or an absent code field, and both fall to the else branch.
		int code = -1;
		if (response != null) {
			code = response.optInt("code", -1);
		}
		JSONObject jsonData, jsonVideo;
		if (code == 0) {
			jsonData = response.optJSONObject("data");
			if (jsonData == null) {
				PlayUtils.showErrorMessage(context, "data为空");
				return;
			}
			jsonVideo = jsonData.optJSONObject("video_list");
			if (jsonVideo == null) {
				PlayUtils.showErrorMessage(context, "video_list为空");
				return;
			}

			JSONObject videoHD = jsonVideo.optJSONObject("video_1");
			JSONObject video = jsonVideo.optJSONObject("video_2");

			if (videoHD == null && video == null) {
				PlayUtils.showErrorMessage(context, "video_1和video_2为空");
				return;
			}

			// 解码各清晰度的播放地址
			Map<String, String> map = new HashMap<String, String>();
			// Every object entry of video_list is decoded and stored under its own key, not only
			// video_1 and video_2. Non-object entries are skipped, and an entry whose UTF-8
			// conversion fails is left out of the map.
			Iterator<String> iterator = jsonVideo.keys();
			while (iterator.hasNext()) {
				String r = iterator.next();
				JSONObject jsonObject = jsonVideo.optJSONObject(r);
				if (jsonObject != null) {
					String playUrl = jsonObject.optString("main_url");
					@SuppressWarnings("unused")
					String def = jsonObject.optString("definition");
					byte[] v = Base64.decode(playUrl, Base64.DEFAULT);
					try {
						playUrl = new String(v, "UTF-8");
						LogTag.e("playUrl:" + playUrl);
						map.put(r, playUrl);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			String userId = jsonData.optString("user_id");
			String videoId = jsonData.optString("video_id");
			// user_id and video_id fall back to the same keys inside video_list when data has them
			// empty. The caller's videoName is replaced only when it is empty.
			if (TextUtils.isEmpty(userId)) {
				userId = jsonVideo.optString("user_id");
			}
			if (TextUtils.isEmpty(videoId)) {
				videoId = jsonVideo.optString("video_id");
			}
			if (TextUtils.isEmpty(videoName)) {
				videoName = jsonData.optString("video_name");
			}
			map.put("ch", "bcloud_" + userId);
			map.put("ap", ap + "");
			map.put("videoName", videoName);
			map.put("vid", videoId);
			map.put("uuid", PlayUtils.getUUID());

			// video_1 is preferred over video_2 for the URL actually played.
			String videoHDPlayUrl = (videoHD != null ? videoHD : video).optString("main_url");
			if (TextUtils.isEmpty(videoHDPlayUrl)) {
				PlayUtils.showErrorMessage(context, "main_url为空");
				return;
			}
			byte[] v = Base64.decode(videoHDPlayUrl, Base64.DEFAULT);
			try {
				PlayUtils.playUrl = new String(v, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				PlayUtils.showErrorMessage(context, "playUrl错误");
			}

			// The HD flag survives only when both video_1 and video_2 were decoded into the map
			// and playUrl is non-empty. For example, a reply with only video_1 sets play level 0
			// below.
			if (map == null
					|| TextUtils.isEmpty(map.get("video_2"))
					|| TextUtils.isEmpty(map.get("video_1"))
					|| TextUtils.isEmpty(PlayUtils.playUrl)) {

				isPlayHd = false;
			}
			LetvHttpRequestData data = new LetvHttpRequestData();
			data.initialize(context);

			_S.getInstance().registerCallBack(cb);

			// The extra query parameters are appended before the URL goes to PlayUrl. Its getPlay
			// result, not the decoded URL, is what gets launched.
			PlayUtils.playUrl = PlayUtils.playUrl + "&format=2&expect=3";

			LogTag.e("request utp:" + PlayUtils.playUrl);
			PlayUrl playObj = new PlayUrl(PlayUtils.mUtp, PlayUtils.playUrl,
					"", "");
			String realUrl = playObj.getPlay();
			LogTag.e("utp response realurl :" + realUrl);

			PreferencesManager.getInstance().setPlayLevel(isPlayHd ? 1 : 0);
			BasePlayActivity.setCloudData(map);// 云视频播放数据设置
			BasePlayActivity.setSoundVolume(PlayUtils.initSoundVolume);// 音量设置设置
			BasePlayActivity.setBrightness(PlayUtils.initBrightness);// 亮度设置设置

			BasePlayActivity.launch(context, realUrl, 1, seek);
		} else {
			PlayUtils.showErrorMessage(context, response.optString("message"));

		}
	}
}
