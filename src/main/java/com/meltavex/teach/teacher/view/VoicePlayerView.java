/*
 * Displays the state of a voice clip player: a play or pause icon, a loading spinner, and a text
 * line showing either the clip length or a status message. The shown constructors do not assign
 * iconView, progressBar or mTextView, so they must be set, for example by a subclass, before
 * setPlayState or setVoiceLength runs.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

public class VoicePlayerView extends LinearLayout {
	public  enum PlayState{
		INIT,
		PLAYING,
		PAUSE,
		LOADING
	};
	/**
	 * Null until setPlayState is first called, so setVoiceLength does not change the text before
	 * then.
	 */
	protected PlayState playState;
	protected ImageView iconView;
	protected ProgressBar progressBar;
	protected TextView mTextView;
	/**
	 * Shown only in INIT; statusText is shown in the other three states.
	 */
	protected String voiceLengthText;
	protected String statusText;
	
	protected VoicePlayerView() {
		super(null);
	}

	public VoicePlayerView(Context context) {
		super(context);
	}

	public VoicePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlayState getPlayState(){
		return playState;
	}
	/**
	 *  更新播放状态
	 */
	public void setPlayState(PlayState playState){
		this.playState = playState;
		// The state is stored before the switch, so a null state is kept and then throws
		// NullPointerException here.
		switch (this.playState) {
		case INIT:// 初始状态
			iconView.setImageResource(R.drawable.playback_play_disabled);
			iconView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			mTextView.setText(voiceLengthText);
			break;
		case PLAYING:
			iconView.setImageResource(R.drawable.pause_button);
			iconView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			mTextView.setText(statusText);
			break;
		case PAUSE:// 暂停
			iconView.setImageResource(R.drawable.playback_play_disabled);
			iconView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			mTextView.setText(statusText);
			break;
		case LOADING:
			iconView.setImageResource(R.drawable.pause_button);
			// INVISIBLE rather than GONE keeps the icon's space, so the row does not shift while
			// the spinner shows.
			iconView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			mTextView.setText(statusText);
			break;
		}
	}
	public void setVoiceLength(int length){
		// Example: length 12 gives "12s"; outside INIT the text waits for the next
		// setPlayState(INIT).
		this.voiceLengthText = length  + "s";
		if (playState == PlayState.INIT) {
			mTextView.setText(voiceLengthText);
		}
		
	}
}
