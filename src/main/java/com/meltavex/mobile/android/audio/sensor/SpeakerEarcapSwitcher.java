/*
 * Switches audio output between the earpiece and the speaker by setting the AudioManager mode,
 * MODE_IN_CALL for the earpiece and MODE_NORMAL for the speaker. The proximity listener drives
 * both switches. earpieceMode records which mode this class last set, and canSwitchMode uses it to
 * leave a call mode set by others untouched. release() undoes a held sensor registration and
 * restores normal mode.
 */
package com.meltavex.mobile.android.audio.sensor;

import android.content.Context;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;

/**
 * 扬声器-听筒切换器
 */
public class SpeakerEarcapSwitcher {

	private Context mContext;

	private AudioManager mAudioManager;

	/**
	 * True only after this class has set MODE_IN_CALL itself; canSwitchMode depends on it.
	 */
	private boolean earpieceMode;

	private SensorManager sensorManager;

	private SensorRegisterInfo registerInfo;

	private Handler handler;

	/**
	 * Messages go out only when a handler is set; the constructor leaves it null.
	 */
	private void sendMessage(int messageType) {
		if (handler != null) {
			handler.sendEmptyMessage(messageType);
		}
	}


	public SpeakerEarcapSwitcher(Context context) {
		this.mContext = context;
		this.mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		this.handler = null;
	}

	/**
	 * Allows switching from MODE_NORMAL, or from MODE_IN_CALL only when this class entered it. If
	 * another component set MODE_IN_CALL while earpieceMode is false, both switches are refused.
	 */
	private boolean canSwitchMode() {
		AudioManager mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		return (mAudioManager.getMode() == AudioManager.MODE_NORMAL)
				|| (mAudioManager.getMode() == AudioManager.MODE_IN_CALL && earpieceMode);
	}

	final void switchToEarcap() {
		if (!canSwitchMode()) {
			// A refused switch only posts message 11 and leaves the mode and earpieceMode
			// unchanged.
			sendMessage(11);
		} else if (mAudioManager != null) {
			// The listener brackets setMode, so it can prepare before the route changes and react
			// after it.
			if (modeChangeListener!=null) {
				modeChangeListener.onPreModeChange(true);
			}
			mAudioManager.setMode(AudioManager.MODE_IN_CALL);
			if (modeChangeListener!=null) {
				modeChangeListener.onPostModeChange(true);
			}
			mAudioManager.setSpeakerphoneOn(false);
			earpieceMode = true;
		}
	}

	final void switchToSpeaker() {
		
			if (!canSwitchMode()) {
			sendMessage(11);
		} else if (mAudioManager != null) {
			if (modeChangeListener!=null) {
				modeChangeListener.onPreModeChange(false);
			}
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			if (modeChangeListener!=null) {
				modeChangeListener.onPostModeChange(false);
			}
			mAudioManager.setSpeakerphoneOn(false);
			
			// Recorded last, so a refused switch never changes the flag.
			earpieceMode = false;
		}
	}

	/**
	 * Does nothing unless a sensor registration is held. The switcher can be released more than
	 * once, as SoundPlayer does, because the registration is nulled after the first call.
	 */
	public synchronized void release() {
		if (registerInfo != null) {
			// Normal mode is restored only if this class had switched to the earpiece.
			if (earpieceMode) {
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudioManager.setSpeakerphoneOn(false);
			}
			sensorManager.unregisterListener(
					registerInfo.getSensorListener(),
					registerInfo.getSensor());
			registerInfo.clear();
			registerInfo = null;
		}
	}
	
	private SpeakerEarcapSwitcher$AudioModeChangeListener modeChangeListener;
}
