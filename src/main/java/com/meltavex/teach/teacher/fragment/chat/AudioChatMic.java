/*
 * Drives the microphone popup through its recording states. setMicState stores the state and
 * applies the matching mix of icon, tip text, time text, volume layout and popup visibility. START
 * shows the popup, starts a counter capped at 60 and installs a time-up listener, and END
 * dismisses the popup. SHORT and SHORT_DEL show a brief look and then move to END after 300 ms,
 * through a Timer task that posts to a Handler.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.sdk.talk.utils.L;
import com.meltavex.teach.teacher.app.TeachApplication;

import java.util.Timer;

/**
 * 麦克风类 ，
 * 用于处理麦克风及相关控件的状态更新
 */
public class AudioChatMic extends AudioChatMicView {

	public AudioChatMic(View view, int width, int height, ViewGroup root) {
		super(view, width, height, root);
	}
	
	/**麦克风状态 : 开始录音*/
	static final int MIC_STATE_START = 1;
	/**麦克风状态 : 结束*/
	static final int MIC_STATE_END = 2;
	/**麦克风状态 : 正常状态*/
	static final int MIC_STATE_NORMAL = 3;
	/**麦克风状态 : 录音中*/
	static final int MIC_STATE_SPEAKING = 4;
	/**麦克风状态 : 音量更新  */
	static final int MIC_STATE_VOLUME_UPDATE = 5;
	/**麦克风状态 : 录音过短*/
	static final int MIC_STATE_SHORT = 6;
	/**麦克风状态 : 录音过短的延迟显示*/
	static final int MIC_STATE_SHORT_DEL = 7;
	/**当前麦克风状态*/
	public int mState;
	/**当麦克风状态为录音过短***/
	public Timer delayTimer = null;
	
	/**
	 * 设置录音的状态和麦克风的图标显示 ，
	 * 因为显示时分段的 ,  所以影响到的一些控件状态也会改变
	 * @param state
	 */
	public void setMicState(int state) {
		// mState is stored even for a value no case matches, and such a value then changes nothing
		// on screen. SHORT and SHORT_DEL stay in mState only until the delayed END overwrites
		// them.
		this.mState = state;
		//麦克风的相关状态
		switch(state) {
		/*
		 * MIC_STATE_START:
		 * */
		case MIC_STATE_START:
			{
				setTipTextVisible(true);
				setTipText(TeachApplication.getInstance().getResources().getString(2131427328));
				resetBackground();
				setShown(true);
				hideTimeText(true);
				// Set before counting starts, so the text reads 0" until the first tick, one
				// second later, shows 1".
				getTimeText().setText("0\"");
				// With a limit of 60, the counter displays up to 60" and reports time up on the
				// 61st tick, about 61 seconds after start.
				setSumTime(60);
				startTimeText();
				resetMicIcon();
				setVolumeLayoutVisible(true);
				setRecording(false);
				// A new listener is installed on every start and replaces the previous one.
				setRecordTimeListener(new AudioChatMic$1(this));
				return;
			}
		/*
		 * MIC_STATE_END:
		 * */
		case MIC_STATE_END: {
			// Resets the shared static volume to 0 as the popup closes.
			setShown(false);
			setVolume(0);
			return;
		}
		/*
		 * MIC_STATE_NORMAL:
		 * */
		case MIC_STATE_NORMAL: {
			setMicIconNormal();
			hideTimeText(true);
			setTipText(TeachApplication.getInstance().getResources().getString(2131427330));
			update();
			return;
		}
		/*
		 * MIC_STATE_SPEAKING:
		 * */
		case MIC_STATE_SPEAKING: {
			setMicIconSpeaking();
			hideTimeText(false);
			setTipText(TeachApplication.getInstance().getResources().getString(2131427329));
			setTipTextVisible(true);
			return;
		}
		/*
		 * MIC_STATE_VOLUME_UPDATE:
		 * */
		case MIC_STATE_VOLUME_UPDATE: {
			setTipTextVisible(true);
			resetMicIcon();
			hideTimeText(true);
			setTipText(TeachApplication.getInstance().getResources().getString(2131427328));
			return;
		}
		/*
		 * MIC_STATE_SHORT:
		 * */
		case MIC_STATE_SHORT: {
			// The timer is local. The handler keeps a reference to it so it can cancel the timer
			// when message 1 arrives.
			final Timer timer = new Timer();
			L.v("Timer=======>AudioChatMic.micStateShort(AudioChatMic:123)");
			// The Handler binds to the calling thread's Looper. setMicState must therefore run on
			// a thread that has one, and END is applied on that thread.
			final Handler handler = new AudioChatMic$2(this, timer);
			
			setMicIconCancel();
			hideTimeText(false);
			setVolumeLayoutVisible(false);
			setTipText(TeachApplication.getInstance().getResources().getString(2131427331));
			setTipTextVisible(true);
			timer.schedule(new AudioChatMic$3(this, handler), 300);
			return;
		}
		/*
		 * MIC_STATE_SHORT_DEL:
		 * */
		case MIC_STATE_SHORT_DEL: {
			// Held in a field rather than a local so that the handler can reach it. The handler
			// cancels whatever timer this field holds when its message arrives.
			delayTimer = new Timer();
			
			L.v("Timer=======>AudioChatMic.micStateShortDel(AudioChatMic:164)");
			final Handler handler = new AudioChatMic$4(this);
			
			setMicIconNormal();
			hideTimeText(false);
			setTipText(TeachApplication.getInstance().getResources().getString(2131427330));
			update();
			delayTimer.schedule(new AudioChatMic$5(this, handler), 300);
			return;
		}
		}
	}
}
