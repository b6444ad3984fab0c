/*
 * Hosts a video player in a fragment and forwards playback commands to one media player control
 * created in onCreateView. onCreateView inflates the layout, picks the player type and fills the
 * video_view container with the control's view. onDestroyView stops playback and nulls both the
 * root and the control, so the plain pass-through methods work only between those two callbacks.
 * onResume restores the control's remembered position and restarts, and onPause pauses. When the
 * play view is destroyed, an exit event with position and duration goes out through _S.
 */
package com.letv.android.sdk.play;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.android.sdk.data.R;
import com.letv.android.sdk.main.BDVideoPartner;
import com.letv.android.sdk.main.IVideo;
import com.letv.android.sdk.main._S;
import com.letv.android.sdk.play.utils.UIs;
import com.letv.android.sdk.utils.BuildOption;
import com.letv.component.player.Interface.OnPlayViewStateListener;
import com.letv.component.player.Interface.OnVideoViewStateChangeListener;
import com.letv.component.player.LetvMediaPlayerControl;
import com.letv.component.player.LetvVideoViewBuilder;
import com.letv.component.player.utils.LogTag;
import com.letv.component.player.utils.NativeInfos;

public class BasePlayFragment extends LetvBaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, OnPlayViewStateListener {

	/**
	 * Non-null only from onCreateView to onDestroyView. Apart from isEnforcementPause and
	 * setEnforcementWait, every method here dereferences it without a check.
	 */
	public LetvMediaPlayerControl mLetvMediaPlayerControl;
	private ViewGroup root;
	private OnVideoViewStateChangeListener stateChangeListener;
	private Activity activity;
	private Uri playUri;
	/**
	 * When true, onResume restarts without seeking back to the remembered position. It is set
	 * through setNotResumeSeek and is false by default.
	 */
	private boolean notResumeSeek = false;

	public void forward() {
		mLetvMediaPlayerControl.forward();
	}

	public int getBufferPercentage() {
		return mLetvMediaPlayerControl.getBufferPercentage();
	}

	public int getCurrentPosition() {
		return mLetvMediaPlayerControl.getCurrentPosition();
	}

	public int getDuration() {
		return mLetvMediaPlayerControl.getDuration();
	}

	public OnVideoViewStateChangeListener getStateChangeListener() {
		return stateChangeListener;
	}
	
	/**
	 * Writes static NativeInfos flags from the format string _S returns. "ios" clears offline and
	 * live; "no" sets offline and 3gp/mp4 native and clears live; any other value, null included,
	 * changes nothing. Because the flags are static, they stay set after this fragment is gone.
	 */
	public void initNativeInfos() {
		String videoFormat = _S.getInstance().getVideoFormat();
		if ("ios".equals(videoFormat)) {
			NativeInfos.mOffLinePlay = false;
			NativeInfos.mIsLive = false;
		} else if ("no".equals(videoFormat)) {
			NativeInfos.mOffLinePlay = true;
			NativeInfos.mIfNative3gpOrMp4 = true;
			NativeInfos.mIsLive = false;
		}
	}

	/**
	 * Returns false instead of throwing when the control does not exist yet or has been released.
	 */
	public boolean isEnforcementPause() {
		if(mLetvMediaPlayerControl != null)
		return mLetvMediaPlayerControl.isEnforcementPause();
		else
			return false;
	}

	public boolean isInPlaybackState() {
		return mLetvMediaPlayerControl.isInPlaybackState();
	}

	public boolean isNotResumeSeek() {
		return notResumeSeek;
	}

	public boolean isPaused() {
		return mLetvMediaPlayerControl.isPaused();
	}

	public boolean isPlaying() {
		return mLetvMediaPlayerControl.isPlaying();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// root comes from onCreateView, which runs before this callback. Landscape fills the
		// screen; portrait passes a 320 by 180 size to UIs.zoomView.
		if (UIs.isLandscape(getActivity())) {
			UIs.zoomViewFull(root);
		} else {
			UIs.zoomView(320, 180, root);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (UIs.isLandscape(getActivity())) {
			UIs.zoomViewFull(root);
		} else {
			UIs.zoomView(320, 180, root);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and attachToRoot false; the fragment framework attaches the
		// returned root itself.
		root = (ViewGroup) UIs.inflate(inflater, R.layout.letv_pl_fragment_play, null, false);
		RelativeLayout view = (RelativeLayout) root.findViewById(R.id.video_view);
		final LetvVideoViewBuilder.Type type0 = LetvVideoViewBuilder.Type.MOBILE_H264_MP4;
		final LetvVideoViewBuilder.Type type1 = NativeInfos.ifNativePlayer() ? LetvVideoViewBuilder.Type.MOBILE_H264_M3U8 : LetvVideoViewBuilder.Type.MOBILE_H264_MP4;
		// Without the library flag the MP4 type is used outright. With it, the type is M3U8 when
		// NativeInfos.ifNativePlayer() is true and MP4 otherwise.
		final LetvVideoViewBuilder.Type type = BuildOption.IS_CONTAIN_NEO_VFP_SO_LIB ? type1 : type0;

		mLetvMediaPlayerControl = LetvVideoViewBuilder.getInstants().build(getActivity(), type);
		LogTag.e("BasePlayFragment onCreateView:"+mLetvMediaPlayerControl.getView());
		view.addView(mLetvMediaPlayerControl.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		 // Registering this fragment here routes onPlayViewDestroyed and the other play-view
		 // callbacks back to it.
		 mLetvMediaPlayerControl.setOnPlayViewStateListener(this);

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		playUri = null;
		mLetvMediaPlayerControl.stopPlayback();
		root.removeAllViews();
		root = null;
		mLetvMediaPlayerControl = null;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
	
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		mLetvMediaPlayerControl.pause();
	}

	@Override
	public void onPlayViewChanged() {
		
	}

	@Override
	public void onPlayViewCreate() {

	}

	@Override
	public void onPlayViewDestroyed(int CurrentPosition, int TotalTime) {
		LogTag.e("onPlayViewDestroyed");
		// The exit event is sent only when cb is non-null. The position and total time come
		// straight from the control's callback.
		if(_S.getInstance().cb!=null){
			IVideo iVideo = new IVideo();
			iVideo.mCurrentTime = CurrentPosition;
			iVideo.mTotalTime = TotalTime;
			_S.getInstance().cb.onEvent(BDVideoPartner.EVENT_PLAY_EXIT,"EVENT_PLAYING_EXIT", iVideo);
		}
	
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	
	}

	@Override
	public void onResume() {
		super.onResume();
		// Example: a remembered position of 45000 with notResumeSeek false seeks to 45000 before
		// starting, while a remembered 0 skips the seek. start is called in every case.
		if (mLetvMediaPlayerControl.getLastSeekWhenDestoryed() != 0 && !notResumeSeek) {
			mLetvMediaPlayerControl.seekTo(mLetvMediaPlayerControl.getLastSeekWhenDestoryed());
		}
		mLetvMediaPlayerControl.start();
	}

	public void pause() {
		mLetvMediaPlayerControl.pause();
	}

	public void playLocal(String uriString, int seek) {
		// Order: set the path, register this fragment for error, completion and prepared
		// callbacks, focus the view, seek only when seek is above 0, then start.
		mLetvMediaPlayerControl.setVideoPath(uriString);
		mLetvMediaPlayerControl.setOnErrorListener(this);
		mLetvMediaPlayerControl.setOnCompletionListener(this);
		mLetvMediaPlayerControl.setOnPreparedListener(this);
		mLetvMediaPlayerControl.getView().requestFocus();
		if (seek > 0)
			mLetvMediaPlayerControl.seekTo(seek);
		mLetvMediaPlayerControl.start();
		LogTag.e("playLocal uriString:"+uriString);
	}

	public void playNet(String uriString, boolean isTryListen, boolean needSeekWhenResume, int seek) {
		// Runs the same steps as playLocal, without the log line.
		mLetvMediaPlayerControl.setVideoPath(uriString);
		mLetvMediaPlayerControl.setOnErrorListener(this);
		mLetvMediaPlayerControl.setOnCompletionListener(this);
		mLetvMediaPlayerControl.setOnPreparedListener(this);
		mLetvMediaPlayerControl.getView().requestFocus();
		if (seek > 0)
			mLetvMediaPlayerControl.seekTo(seek);
		mLetvMediaPlayerControl.start();
	}

	public void rewind() {
		mLetvMediaPlayerControl.rewind();
	}

	public void seekTo(int msec) {
		mLetvMediaPlayerControl.seekTo(msec);
	}
	
	public void setEnforcementWait(boolean wait) {
		if(mLetvMediaPlayerControl != null)
		mLetvMediaPlayerControl.setEnforcementWait(wait);
	}

	public void setNotResumeSeek(boolean seek) {
		notResumeSeek = seek;
	}

	public void setStateChangeListener(OnVideoViewStateChangeListener stateChangeListener) {
		// Stored for getStateChangeListener and handed to the control, so this must be called
		// after onCreateView.
		this.stateChangeListener = stateChangeListener;
		mLetvMediaPlayerControl.setVideoViewStateChangeListener(this.stateChangeListener);
	}

	public void start() {
		mLetvMediaPlayerControl.start();
	}

	public void stopPlayback() {
		mLetvMediaPlayerControl.stopPlayback();
	}
	
}
