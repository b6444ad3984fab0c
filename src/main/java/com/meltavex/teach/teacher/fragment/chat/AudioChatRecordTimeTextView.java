/*
 * A text view that counts recording seconds. startCounting schedules a task that runs each second,
 * raises count and posts to the view's handler. The handler shows the count, or, once count passes
 * sumTime, reports time up to the listener and stops counting. The limit and the listener are read
 * at each tick, so both need to be set before the limit is reached.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltavex.sdk.talk.utils.L;

import java.util.Timer;

/**
 * 用在发送语音消息时 , 显示录音的时间
 */
public class AudioChatRecordTimeTextView extends TextView{

	public AudioChatRecordTimeTextView(Context context) {
		super(context);
		init();
	}

	public AudioChatRecordTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Creates the handler, which the counting task posts to; every constructor does the same.
		init();
	}

	public AudioChatRecordTimeTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	
	
	/**
	 * Written on the Timer thread and read on the handler's thread. Only stopCounting zeroes it,
	 * so a new start without a stop continues from the old value.
	 */
	int count = 0;
	Handler handler;
	
	private Timer timer;
	/**
	 * The last second still shown. A tick that lifts count above this value triggers time up.
	 */
	int sumTime;
	
	private void init() {
		this.handler = new AudioChatRecordTimeTextView$1(this);
	}
	
	public AudioChatRecordTimeListener listener;
	
	/**
	 * 录制时间到 , 不能在继续录制了
	 */
	protected void notifyTimeUp() {
		if (listener != null) {
			listener.onRecordTimeUp();
		}
	}

	/**
	 * 开始计时
	 */
	public void startCounting() {
		// Each start creates a fresh Timer, because a Timer cancelled by stopCounting cannot be
		// scheduled again.
		timer = new Timer();
		L.v("Timer==========>AudioChatRecordTimeTextView.starTimeIncreased");
		//从0开始 , 每秒加1 , 直到到达上限
		//首次延迟一秒 , 之后每秒执行一次
		timer.schedule(new AudioChatRecordTimeTextView$2(this), 1000, 1000);
	}
	
	/**
	 * 停止计时
	 */
	public void stopCounting() {
		// Requires an earlier startCounting call, because timer is used here without a check.
		count = 0;
		timer.cancel();
	}
	
	/**
	 * 设置监听事件
	 * @param listener
	 */
	public void setOnAudioChatRecordTimeListener(AudioChatRecordTimeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 设置可以录制的上限
	 * @param sunTime
	 */
	public void setSunTime(int sunTime) {
		this.sumTime = sunTime;
	}
}
