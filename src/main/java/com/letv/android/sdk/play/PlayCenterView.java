/*
 * Custom RelativeLayout that owns a media player control as BasePlayFragment does, but without a
 * fragment lifecycle. Every constructor runs init, which builds the control, fills this layout
 * with its view and attaches an android.widget.MediaController. The host must call onResume,
 * onPause and onDestroyView itself. After onDestroyView the control is null, and only
 * isEnforcementPause and setEnforcementWait remain callable.
 */
package com.letv.android.sdk.play;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.letv.android.sdk.main._S;
import com.letv.component.player.Interface.OnVideoViewStateChangeListener;
import com.letv.component.player.LetvMediaPlayerControl;
import com.letv.component.player.LetvVideoViewBuilder;
import com.letv.component.player.utils.NativeInfos;

public class PlayCenterView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Created in init during construction and set to null by onDestroyView. Most methods
	 * dereference it without a check.
	 */
	public LetvMediaPlayerControl mLetvMediaPlayerControl;
	private OnVideoViewStateChangeListener stateChangeListener;
	private Uri playUri;
	private boolean notResumeSeek = false;
	private Context mContext;

	public PlayCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// mContext must be set before init, which passes it to the builder and to the
		// MediaController.
		mContext=context;
		init();
	}

	public PlayCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		init();
	}

	public PlayCenterView(Context context) {
		super(context);
		mContext=context;
		init();
	}

	private void init() {
		// Unlike BasePlayFragment, the type does not depend on the build flag: it is M3U8 when
		// NativeInfos.ifNativePlayer() is true and MP4 otherwise.
		final LetvVideoViewBuilder.Type type0 = LetvVideoViewBuilder.Type.MOBILE_H264_M3U8;
		final LetvVideoViewBuilder.Type type1 = NativeInfos.ifNativePlayer() ? LetvVideoViewBuilder.Type.MOBILE_H264_M3U8 : LetvVideoViewBuilder.Type.MOBILE_H264_MP4;
		final LetvVideoViewBuilder.Type type = type1;

		mLetvMediaPlayerControl = LetvVideoViewBuilder.getInstants().build(mContext, type);
		addView(mLetvMediaPlayerControl.getView(), new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLetvMediaPlayerControl.setMediaController(new MediaController(mContext));
	}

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
	 * Same static NativeInfos update as BasePlayFragment. "ios" clears offline and live; "no" sets
	 * offline and 3gp/mp4 native and clears live; other values leave the flags as they are.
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
	 * Returns false rather than throwing once onDestroyView has nulled the control.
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

	public void onActivityCreated(Bundle savedInstanceState) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Overrides View's callback without calling super, so a rotation leaves the player's size and
	 * state to the host.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * Stops playback before removing the child views and dropping the control. After this, any
	 * call except isEnforcementPause or setEnforcementWait throws NullPointerException.
	 */
	public void onDestroyView() {
		playUri = null;
		mLetvMediaPlayerControl.stopPlayback();
		removeAllViews();
		mLetvMediaPlayerControl = null;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
	
		return false;
	}

	public void onPause() {
		mLetvMediaPlayerControl.pause();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	
	}

	/**
	 * Example: a remembered position of 30000 with notResumeSeek false seeks to 30000 and then
	 * starts. A remembered 0, or notResumeSeek true, just starts.
	 */
	public void onResume() {
		if (mLetvMediaPlayerControl.getLastSeekWhenDestoryed() != 0 && !notResumeSeek) {
			mLetvMediaPlayerControl.seekTo(mLetvMediaPlayerControl.getLastSeekWhenDestoryed());
		}
		mLetvMediaPlayerControl.start();
	}

	public void pause() {
		mLetvMediaPlayerControl.pause();
	}

	public void playLocal(String uriString, int seek) {
		// Sets the path, registers this view for error, completion and prepared callbacks, focuses
		// the video view, seeks only when seek is above 0, then starts.
		mLetvMediaPlayerControl.setVideoPath(uriString);
		mLetvMediaPlayerControl.setOnErrorListener(this);
		mLetvMediaPlayerControl.setOnCompletionListener(this);
		mLetvMediaPlayerControl.setOnPreparedListener(this);
		mLetvMediaPlayerControl.getView().requestFocus();
		if (seek > 0)
			mLetvMediaPlayerControl.seekTo(seek);
		mLetvMediaPlayerControl.start();
	}

	public void playNet(String uriString, boolean isTryListen, boolean needSeekWhenResume, int seek) {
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
		// Stored for getStateChangeListener and forwarded to the control; throws if called after
		// onDestroyView.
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
