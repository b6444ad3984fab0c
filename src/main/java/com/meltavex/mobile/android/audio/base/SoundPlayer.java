/*
 * Plays one sound at a time, tracked by currentSoundId, through separate data and playback
 * services. Package-level fields are shared with the focus, download and play callbacks, which
 * read the listeners and id and write the state. togglePause and stop manage audio focus through
 * the same focusListener, so pause and stop give up focus and resume takes it back. stop cancels
 * both services, reports onStop and clears the current id and URL.
 */
package com.meltavex.mobile.android.audio.base;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.meltavex.mobile.android.audio.sensor.SpeakerEarcapSwitcher;
import com.meltavex.mobile.android.audio.task.MyService;
import com.meltavex.mobile.android.audio.task.SoundMediaPlayTask;

public class SoundPlayer {

	/**
	 * Written by the play callbacks: PLAYING on start and progress, LOADING on wait, FINISHED on
	 * stop or error.
	 */
	SoundPlayer$State state;

	/**
	 * Passed to every listener call; null after stop(), so callbacks that arrive later report a
	 * null id.
	 */
	String currentSoundId;

	private SoundMediaPlayTask mediaPlayTask;

	private MyService dataService;

	private MyService playService;

	private Context mContext;

	private String mUrl;

	SpeakerEarcapSwitcher speakerSwitcher;

	public void setStatisticsListener(
			VoiceStatusStatiticsListener statisticsListener) {
	}

	VoiceStatusStatiticsListener statisticsListener;

	SoundPlayer$SoundPlayErrorListerner errorListener;

	SoundPlayer$SoundPlayListerner playListener;

	/**
	 * Read by the focus listener: true pauses on permanent focus loss, false stops.
	 */
	boolean pauseOnFocusLoss;
	
	/**
	 * The same instance is used to request and abandon focus, so both calls refer to one focus
	 * holder.
	 */
	private AudioManager.OnAudioFocusChangeListener focusListener = new SoundPlayer$1(this);

	
	/**
	 * Flips between paused and playing based on the task's current isPaused(). It does nothing
	 * when there is no play task.
	 */
	final void togglePause(String soundId) {
		Log.i("yy", "pauseEvent");
		if (mediaPlayTask != null) {
			if (!mediaPlayTask.isPaused()) {
				Log.i("yy", "Pause");
				// Focus is given up before pausing, so other apps can play while this sound is
				// held paused.
				abandonAudioFocus2();
				mediaPlayTask.pause();
				// isPaused() is checked again after pause(), so onPause fires only if the pause
				// took effect.
				if(playListener!=null&&mediaPlayTask.isPaused()){
					playListener.onPause(soundId);
				}
				
			} else {
				Log.i("yy", "Continue");
				// Focus is requested before resuming, so the focus listener is registered again
				// while sound plays. onContinue fires without checking that the resume worked.
				requestAudioFocus2();
				mediaPlayTask.resume();
				if(playListener!=null){
					playListener.onContinue(soundId);
				}
				
			}

		}
	}

	private void requestAudioFocus2() {
		final AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		// 获得音频焦点
		am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
	}

	private void abandonAudioFocus2() {
		final AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(focusListener);
	}

	public void setErrorListener(SoundPlayer$SoundPlayErrorListerner errorListener) {
	}

	public void setPlayListener(SoundPlayer$SoundPlayListerner playListener) {
	}

	/**
	 * The speaker switcher is released before the tasks are cancelled. stop() is also reached from
	 * the play callbacks' onStop, so it runs after both normal completion and play errors.
	 */
	public void stop() {
		abandonAudioFocus2();
		this.setErrorListener(this.errorListener);

		this.setPlayListener(this.playListener);

		this.setStatisticsListener(this.statisticsListener);

		this.speakerSwitcher.release();

		if (dataService != null) {
			dataService.cancelTask();
		}

		if (this.playService != null) {
			this.playService.cancelTask();
		}

		// Listeners are told of the stop before the id is cleared, so they still receive the
		// stopped sound's id.
		if (this.playListener != null) {
			this.playListener.onStop(this.currentSoundId);
		}

		this.currentSoundId = null;
		this.mUrl = null;
	}
}
