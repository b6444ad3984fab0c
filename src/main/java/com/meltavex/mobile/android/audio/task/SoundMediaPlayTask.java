/*
 * Plays an audio file that may still be downloading, driven by download notifications taken from
 * the data task's queue. run() starts a looper thread and posts player work to its handler.
 * playFrom resets or creates the MediaPlayer, loads the file, seeks and starts it, while a Timer
 * posts progress polls to the same handler. When a file that is still downloading reaches its end,
 * playback is reloaded from an estimated position. The player, paused, preparing and the progress
 * fields are shared by the loop thread, the timer thread and callers; cancel() releases the player
 * and quits the looper.
 */
package com.meltavex.mobile.android.audio.task;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.meltavex.mobile.android.audio.sensor.SpeakerEarcapSwitcher$AudioModeChangeListener;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 封装Android—MediaPlayer接口
 * 使用者销毁实例需要手动调用SoundMediaPlayTask.cancel()
 * 提供比较详细的回调接口
 */
public class SoundMediaPlayTask 
	implements SpeakerEarcapSwitcher$AudioModeChangeListener, MyService$ServiceTask {
  
    /**
     * Looper thread that runs every posted player action; it is created at most once, in
     * startLooperThread.
     */
    Thread thread;
	/**
	 * Assigned by the looper thread and cleared again when cancel quits the looper, so every post
	 * checks it for null first.
	 */
	Handler handler;
	SoundMediaPlayTask$MediaPlayState playState;
	/**
	 * Set when a prepare run begins and cleared once playback starts; until then run() does not
	 * report WAIT.
	 */
	boolean preparing;//防止进入播放当中出现判断等待提示提示时机过早
	/**
	 * Read by the queue loop and the handler thread, and written from callers as well.
	 */
	volatile boolean paused;
	private boolean stopRequested;

	/**
	 * Progress poll interval in ms; it is also the step used when a poll finds position equal to
	 * duration, and the end margin in onCompletion.
	 */
	int timerPeriod;
	/**
	 * Delay for the next prepare post: the first post uses the current value, after that 300 ms,
	 * and resume sets it to 0.
	 */
	private int postDelay;
	
	private PowerManager.WakeLock mWakeLock;
	private boolean useWakeLock;
	private SoundMediaPlayTask$MediaPlayCallBack callBack;
	private SoundMediaPlayTask$MediaPlayError playError;

	MediaPlayer mMediaPlayer;
	SoundMediaDataTask dataTask;
	Timer progressTimer;
	/**
	 * Time of the last progress poll or timer start; together with lastPosition it estimates how
	 * far playback has got.
	 */
	long startTime;	
	int lastPosition;
    
    /*
     * 使用一次性FileInputStream创建播放实例
     */
	final void playFrom(final int seekPosition, final SoundMediaDataTask$DownLoadState dataState){
		// A new runnable is made per call, so savedPosition always starts at 0 for each reload.
		Runnable r = new Runnable() {
			int savedPosition = 0;
            @Override
			public void run() {
				preparing = true;
				Log.i("yy", "createThread");
				Log.i("yy", "currentPosition:"+seekPosition);
				
				// Reusing the player: its position is saved first, so a reload of the growing file
				// can seek back to the same place.
				if(mMediaPlayer != null){
					try {
						Log.i("yy", "media reset1");
						savedPosition = mMediaPlayer.getCurrentPosition();
						Log.i("yy", "curPos:"+savedPosition);
						Log.i("yy", "media reset2");
						mMediaPlayer.reset();  
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
				else {
					Log.i("yy", "media new");
					mMediaPlayer = new MediaPlayer();
					mMediaPlayer.reset();
					// The error listener is attached only when the player is created; returning
					// true marks the error as handled, so MediaPlayer does not also call
					// onCompletion.
					mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what, int extra) {
							Log.i("yy", "onError");
							reportError(SoundMediaPlayTask$MediaPlayError.ERROR_PLAYING);
							AppMethods.writeLog("播放-->播放错误,what:"+what+",code:"+extra, true, false);
							return true;
						}
					});
				}
				
				// Replaced on every run so that the listener sees this run's dataState.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						Log.i("yy", "onCompletion-state:"+dataState.toString());
						cancelProgressTimer();
						// The file is complete, so reaching its end means playback is over.
						if (dataState == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST
								|| dataState == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH) {
							stopPlayback();
						} else {
							// Estimated position: lastPosition plus the time since the last poll,
							// e.g. 10000 + 800 ms = 10800.
							int currentPosition = (int) (lastPosition + (System.currentTimeMillis() - startTime));
							Log.i("yy", "currentPosition:" + currentPosition
									+ ",lastCurrentPositon:" + lastPosition
									+ ",time:"
									+ (System.currentTimeMillis() - startTime)
									+ ",total:" + mp.getDuration());
							// Reload only when at least timerPeriod remains, e.g. 10800 + 1000 <
							// 30000 replays from 10800 after a 500 ms wait; otherwise it stops.
							if (currentPosition + timerPeriod < mp.getDuration()
									&& currentPosition > 0) {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								playFrom(currentPosition, dataState);
							} else {
								stopPlayback();
							}
						}
					}
				});
				
				try {
					Log.i("yy", "create:" + dataTask.getFilePath());
					File filePlay = new File(dataTask.getFilePath());
					FileInputStream fis = new FileInputStream(filePlay);  
					try {
						// The stream is closed right after setDataSource; the descriptor is only
						// needed during that call.
						mMediaPlayer.setDataSource(fis.getFD());  
					} finally {
						fis.close();
					}
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.prepare();  
					Log.i("yy", "prepared");
				} catch (Exception e) {
				    Log.i("yy", "prepared--exception");
					e.printStackTrace();
					// For a complete file a failed prepare reports ERROR_CREATE and deletes the
					// file; for a partial file the player is just released, and a later
					// notification retries.
					if(dataState == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH 
						|| dataState == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST){
						reportError(SoundMediaPlayTask$MediaPlayError.ERROR_CREATE);
						File fileCreate = new File(dataTask.getFilePath());
						if(fileCreate.exists()){
							fileCreate.delete();
						}
					}
					else{
						if(mMediaPlayer != null){
							mMediaPlayer.release();
							mMediaPlayer = null;
						}
					}
					return;
				}
                
				// Wake lock timeout matches the remaining play time; it is shortened when a seek
				// follows.
				acquireWakeLock(mMediaPlayer.getDuration());
                Log.i("yy", "seekTo_before");
				// An explicit seek position takes priority over the position saved from the reused
				// player.
				if(seekPosition > 0){
					mMediaPlayer.seekTo(seekPosition);
					acquireWakeLock(mMediaPlayer.getDuration()-seekPosition);
				}
				else if(savedPosition > 0){
					mMediaPlayer.seekTo(savedPosition);
					acquireWakeLock(mMediaPlayer.getDuration()-savedPosition);
				}
				Log.i("yy", "seekTo_behind");
				if(!paused){
				    // START is reported only on first play or coming out of WAIT; silent reloads
				    // during playback keep the state as it is.
				    if(savedPosition == 0 || playState == SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_WAIT){
						setStartState();
					}
				    Log.i("yy", "start_before");
					if (mMediaPlayer != null) {
						mMediaPlayer.start();
					}
					Log.i("yy", "start_behind");
					paused = false;
					
					// The timer survives reloads, so its lastPosition and startTime estimate stays
					// continuous.
					if(progressTimer == null){
						startProgressTimer();
					}
					preparing = false;
				}
			}
		};
		// With no handler, for example after cancel, nothing is scheduled.
		if(handler != null){
			handler.postDelayed(r, postDelay);
			postDelay = 300;
		}
	}
	
	private void setPlayState(SoundMediaPlayTask$MediaPlayState state){
        // Callbacks fire only on a real change; equals is called on the current state, so
        // playState needs a value before the first transition.
        if(callBack != null && !playState.equals(state)){
			callBack.onStateChanged(playState, state);
		}
		playState = state;
		Log.i("yy", "mediaplay_state:" + playState.name());
	}
	
	final void acquireWakeLock(int time){
		if(useWakeLock){
			if(mWakeLock == null){
				// Created lazily once, then reused by every later acquire.
				mWakeLock = ((PowerManager) AppInfo.getContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "BaseActivity");
			}
			mWakeLock.acquire(time);
		}
	}
	
	final void reportError(SoundMediaPlayTask$MediaPlayError error){
		setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_ERROR);
		playError = error;
		if(callBack != null){
			callBack.onError(playError);
		}
		// Clearing paused and stopping polls leaves the queue loop free to act on the next
		// notification.
		paused = false;
		cancelProgressTimer();
		Log.i("yy", "mediaplay_error:" + playError.name());
	}
	
	final void reportProgress(float currentPosition, float totalPosition){
		// Every progress tick also moves the state to MEDIAPLAY_ING, which fires onStateChanged
		// once.
		setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_ING);
		if(callBack != null){
			callBack.onProgress(currentPosition, totalPosition);
		}
	}
	
	/**
	 * Blocks the caller, sleeping 1 ms at a time, until the new thread has created its handler; a
	 * second start of the same thread throws and is only logged.
	 */
	private void startLooperThread(){
		if(thread == null){
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Looper.prepare();
					if(handler == null){
						handler = new Handler(Looper.myLooper());
					}
					Looper.loop();
				}
			});
		}
		try {
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		while(handler == null){
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void refreshWakeLock(){
		if(useWakeLock && mWakeLock != null){
			mWakeLock.acquire(1);
		}
	}
	
	private boolean isStopped(){
		// Thread.interrupted clears the current thread's interrupt flag as it reads it.
		return Thread.interrupted() || stopRequested;
	}
	
	/**
	 * Player teardown runs later on the handler thread, but the state, the callback, the timer and
	 * the wake lock are handled at once on the calling thread.
	 */
	final void stopPlayback() {
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (mMediaPlayer != null) {
							mMediaPlayer.stop();
							mMediaPlayer.reset();
							mMediaPlayer.release();
							mMediaPlayer = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_STOP);
		if (callBack != null) {
			callBack.onStop();
		}
		paused = false;
		cancelProgressTimer();
		refreshWakeLock();
	}
	
	private void setWaitState(){
		setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_WAIT);
		if(callBack != null){
			callBack.onWait();
		}
	}

	final void setStartState(){
		setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_START);
		if(callBack != null){
			callBack.onStart();
		}
	}
	
	/**
	 * Replaces any running timer and polls from now on every timerPeriod ms; each tick posts to
	 * the handler, so player calls stay on the looper thread.
	 */
	final void startProgressTimer(){
		startTime = System.currentTimeMillis();
		if(progressTimer == null){
			progressTimer = new Timer();
		}
		else{
			cancelProgressTimer();
			progressTimer = new Timer();
		}
		try {
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Runnable r = new Runnable() {
						@Override
						public void run() {
							try{
								startTime = System.currentTimeMillis();
								int currentPosition = mMediaPlayer.getCurrentPosition();
								int totalPosition = mMediaPlayer.getDuration();
								// A position equal to the duration is treated as unreliable, so
								// lastPosition advances by timerPeriod instead, e.g. 20000 becomes
								// 21000.
								if(currentPosition == totalPosition){
									lastPosition += timerPeriod;
								}
								else{
									lastPosition = currentPosition;
								}
								// Only positive positions below the duration are reported;
								// reaching the duration ends polling.
								if(lastPosition < totalPosition){
									if(lastPosition > 0){
										reportProgress(lastPosition, totalPosition);
									}
								}
								else{
									cancelProgressTimer();
								}
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					};
					if(handler != null){
						handler.post(r);
					}
				}
			}, 0, timerPeriod);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	final void cancelProgressTimer(){
		if(progressTimer != null){
			progressTimer.cancel();
			progressTimer = null;
		}
	}
	
	@Override
	public void onPreModeChange(final boolean toPlayStart) {
		if(!paused && handler != null){
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (mMediaPlayer != null) {
							mMediaPlayer.pause();
							if (toPlayStart) {
								mMediaPlayer.seekTo(0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	@Override
	public void onPostModeChange(boolean toPlay) {
		// Restarts playback after the switch unless the user paused; switching to play on SDK 18
		// or later waits 1500 ms first.
		if(!paused){
			int delay = 0;
			if(toPlay && Build.VERSION.SDK_INT >= 18){
				delay = 1500;
			}
			if(handler != null){
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if(mMediaPlayer != null){
								mMediaPlayer.start();
							}
						} catch (Exception e) {

						}
					}
				}, delay);
			}
		}
	}
	
	/**
	 * Returns false when there is no player or when querying it throws.
	 */
	public boolean isPlaying(){
		boolean playing = false;
		try{
			if(mMediaPlayer != null){
				playing = mMediaPlayer.isPlaying();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return playing;
	}

	@Override
	public void cancel() {
		stopRequested = true;
		cancelProgressTimer();
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (mMediaPlayer != null) {
							mMediaPlayer.stop();
							mMediaPlayer.reset();
							mMediaPlayer.release();
							mMediaPlayer = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (handler != null) {
							handler.getLooper().quit();
							handler = null;
						}
						if (thread != null) {
							thread.interrupt();
							thread = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		refreshWakeLock();
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Does nothing without a player; paused is set at once so the loop skips WAIT, while the
	 * actual pause and the timer stop happen on the looper thread.
	 */
	public void pause() {
		if (mMediaPlayer != null) {
			paused = true;
			if(handler != null){
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							mMediaPlayer.pause();
							cancelProgressTimer();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				setPlayState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_PAUSE);
				if (callBack != null) {
					callBack.onPause();
				}
			}
		}
	}

	/**
	 * A reload with no delay: with seekPosition 0 the runnable seeks back to the reused player's
	 * saved position.
	 */
	public void resume() {
		if(mMediaPlayer != null){
			try {
				paused = false;
				postDelay = 0;
				playFrom(0, dataTask.getState());
				if (callBack != null) {
					callBack.onResume();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		LinkedBlockingQueue<SoundMediaDataTask$DownLoadNotify> q = dataTask.getNotifyQueue();
		if(q != null){
			startLooperThread();
			int DOWNLOAD_ING_COUNT = 0;
			for (;;) {	
				// WAIT is shown only when no notification is queued and nothing is playing, paused
				// or preparing.
				if (q.isEmpty() && !isPlaying() && !paused && !preparing){//没有任何下载进度通知并且没有播放
					setWaitState();
				}
				if (isStopped()){
					stopPlayback();
					break;
				}
				// 移出队头的下载进度通知  
				SoundMediaDataTask$DownLoadNotify notify = null;  
				try {
					// Blocks until the data task posts the next notification.
					notify = q.take();
				} catch (InterruptedException e) {
					e.printStackTrace();
					stopPlayback();
					break;
				}
				if(isStopped()){
					stopPlayback();
					break;
				}
				// 处理下载状态 
				if (notify != null) {
					if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR) {	
						//下载失败
						reportError(SoundMediaPlayTask$MediaPlayError.ERROR_DATA);
						break;
					}
					else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST) {
						//本地文件存在
						playFrom(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST);
						break;
					}
					else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_ING) {
						//下载中
						if(DOWNLOAD_ING_COUNT % 5 == 0){// 0,5,10放播放
							playFrom(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_ING);
						}							
						DOWNLOAD_ING_COUNT++;
						continue;
					}
					else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH) {
						//下载完成
						handler.removeCallbacksAndMessages(null);
						playFrom(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH);
						break;
					}
				}
			}
		}
	}
}
