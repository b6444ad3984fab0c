/*
 * Singleton that holds the launch parameters of a play request, with a static helper that copies
 * cloud video settings from a map into CloudBeanNew. The first getInstance call builds it with the
 * given Activity, which also goes to _S.context; later calls return that instance and ignore their
 * argument. launch only stores the uri, player mode and seek, and readLaunchMode always sets
 * LAUNCH_FROM_CHANNEL.
 */
package com.letv.android.sdk.play;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.android.sdk.bean.CloudBeanNew;
import com.letv.android.sdk.main._S;
import com.letv.android.sdk.play.Controller.PlayController;
import com.letv.android.sdk.play.utils.LetvPlayGestureLayout;

import java.util.HashMap;

public class PlayCenter {

	private int launchMode;
	/**
	 * Launch source codes. Since 0x005 equals 0x004 | 0x001, these cannot be combined as bit flags
	 * and must be compared as whole values.
	 */
	public static final int LAUNCH_FROM_CHANNEL = 0x001;
	public static final int LAUNCH_FROM_HOME = 0x002;
	public static final int LAUNCH_FROM_PLAYRECORD = 0x004;
	public static final int LAUNCH_FROM_RECOMMEND = 0x005;
	public static final int LAUNCH_FROM_FAVORITE = 0x006;
	public static final int LAUNCH_FROM_RELATED = 0x007;

	public static final int PAY_REQUESTCODE = 0x011;
	public static final int LOGIN_REQUESTCODE = 0x010;

	private static final int LAUNCH_MODE_URI = 0x001;
	private static final int LAUNCH_MODE_ALBUM = 0x002;
	private static final int LAUNCH_MODE_VIDEO = 0x003;
	private static final int LAUNCH_MODE_LIVE = 0x004;
	private static final int LAUNCH_MODE_DOWNLOAD = 0x005;

	public static final int PLAY_MODE_SYSTEM = 0x001;
	public static final int PLAY_MODE_NATIVE = 0x002;
	private Activity mContext;
	private int mPlayMode;
	private String mUriString;
	private long mSeek;
	private static PlayCenter sIntance;
	private View mRootView;

	private PlayCenter(Activity activity) {
		this.mContext = activity;
		_S.context = mContext;
		readLaunchMode();
		findView();
	}

	public static PlayController mPlayController;

	public static PlayCenter getInstance(Activity activity) {
		if (sIntance == null)
			sIntance = new PlayCenter(activity);
		return sIntance;
	}


	/**
	 * Each value is cast to String, so a non-String entry throws ClassCastException, while a
	 * missing key passes null to its setter.
	 */
	public static void setCloudData(HashMap map) {
		CloudBeanNew._getinstace().setVideo_1((String) map.get("video_1"));
		CloudBeanNew._getinstace().setVideo_2((String) map.get("video_2"));
		CloudBeanNew._getinstace().setAp((String) map.get("ap"));
		CloudBeanNew._getinstace().setCh((String) map.get("ch"));
		CloudBeanNew._getinstace().setVid((String) map.get("vid"));
		CloudBeanNew._getinstace().setVideoName((String) map.get("videoName"));
		CloudBeanNew._getinstace().setUuid((String) map.get("uuid"));
	}
    private BasePlayActivity.OnRelevantStateChangeListener onRelevantStateChangeListener;
	protected LetvPlayGestureLayout playGestrue;
	protected RelativeLayout playLower;
	protected FrameLayout playUpper;

	protected RelativeLayout playFragment;

	protected FrameLayout playUpperLayout;

	private void findView() {
	}

	private void readLaunchMode() {
		launchMode = LAUNCH_FROM_CHANNEL;
	}

	/**
	 * Nothing starts here; each call overwrites the previous uri, mode and seek.
	 */
	public void launch(Context context, String mUriString, int mediaplayerModel, long seek) {
		this.mUriString = mUriString;
		mPlayMode = mediaplayerModel;
		mSeek = seek;
	}
}
