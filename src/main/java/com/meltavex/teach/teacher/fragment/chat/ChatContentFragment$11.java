/*
 * Drives press-to-talk voice recording from touch events on the record control. Each event is
 * stored on the fragment. Down, move and release update the mic indicator and shared fragment
 * fields, and down and release also forward the raw action code to the fragment's handler, which
 * starts or stops recording. lastRefreshTime, lastSendTime, isFirstLoad and isLoadingHistory are
 * shared with the recording listener, which reads isLoadingHistory to decide whether a finished
 * clip is kept. A press that is ignored also swallows its matching release.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;

class ChatContentFragment$11 implements View.OnTouchListener {
    final ChatContentFragment fragment;
    /**
     * Scratch rectangles reused across events and reset with setEmpty before each fill, so no Rect
     * is allocated per move.
     */
    Rect focusRect;
    Rect windowRect;

    ChatContentFragment$11(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
        this.focusRect = new Rect();
        this.windowRect = new Rect();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.lastTouchEvent = motionEvent;
        int action = motionEvent.getAction();
        // When the environment check fails, the event is consumed after a toast and no fields
        // change, so the handler never hears about this gesture.
        if (!AppMethods.isEnvironmentReady()) {
            AppMethods.showToast(2131427474);
            return true;
        }
        // Raw screen coordinates are read once, so whichever branch runs tests the same point
        // against the centered rect.
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (action) {
            // A press within 1000 ms of the last release is ignored. isFirstLoad=false then makes
            // the matching up or cancel return early as well.
            case MotionEvent.ACTION_DOWN:
                if (System.currentTimeMillis() - this.fragment.lastRefreshTime <= 1000) {
                    this.fragment.isFirstLoad = false;
                    return true;
                }
                this.fragment.isFirstLoad = true;
                this.fragment.lastSendTime = System.currentTimeMillis();
                this.fragment.mChatAudioText.setText(2131428333);
                this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_START);
                // For ACTION_DOWN the handler receives what 0, which starts a new recording.
                this.fragment.handler.sendEmptyMessage(action);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.fragment.isFirstLoad) {
                    return true;
                }
                this.fragment.lastRefreshTime = System.currentTimeMillis();
                this.fragment.mChatAudioText.setText(2131428332);
                this.focusRect.setEmpty();
                this.windowRect.setEmpty();
                this.fragment.audioChatMic.view.getFocusedRect(this.focusRect);
                this.fragment.audioChatMic.root.getWindowVisibleDisplayFrame(this.windowRect);
                // Move the focused rect to the center of the visible window
                int width = this.windowRect.left + (this.windowRect.width() - this.focusRect.width()) / 2;
                int height = this.windowRect.top + (this.windowRect.height() - this.focusRect.height()) / 2;
                // Example: a 1080x1920 frame at (0,0) and a 200x200 focused rect give offsets 440
                // and 860, so a rect starting at (0,0) ends up at (440,860)-(640,1060).
                this.focusRect.left += width;
                this.focusRect.right += width;
                this.focusRect.top += height;
                this.focusRect.bottom += height;
                // A release within 950 ms of the press counts as short: inside the centered rect
                // it shows the short-delete state, elsewhere the short state. Clearing
                // isLoadingHistory makes the recording listener discard the clip.
                if (System.currentTimeMillis() - this.fragment.lastSendTime <= 950) {
                    if (this.focusRect.contains(rawX, rawY)) {
                        this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_SHORT_DEL);
                    } else {
                        this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_SHORT);
                    }
                    this.fragment.isLoadingHistory = false;
                } else {
                    // MIC_STATE_NORMAL is set by the move branch while the finger is inside the
                    // centered rect. Releasing in that state also drops the clip.
                    this.fragment.isLoadingHistory = this.fragment.audioChatMic.mState != AudioChatMic.MIC_STATE_NORMAL;
                    this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_END);
                }
                this.fragment.audioChatMic.stopTimeText();
                // ACTION_UP (1) and ACTION_CANCEL (3) both make the handler stop recording.
                this.fragment.handler.sendEmptyMessage(action);
                break;
            // The marker fields make each state change fire once per crossing. Leaving the rect
            // re-arms MIC_STATE_NORMAL, and entering it re-arms MIC_STATE_SPEAKING and
            // MIC_STATE_VOLUME_UPDATE.
            case MotionEvent.ACTION_MOVE:
                this.focusRect.setEmpty();
                this.fragment.audioChatMic.view.getFocusedRect(this.focusRect);
                this.windowRect.setEmpty();
                this.fragment.audioChatMic.root.getWindowVisibleDisplayFrame(this.windowRect);
                // Move the focused rect to the center of the visible window
                int width2 = this.windowRect.left + (this.windowRect.width() - this.focusRect.width()) / 2;
                int height2 = this.windowRect.top + (this.windowRect.height() - this.focusRect.height()) / 2;
                this.focusRect.left += width2;
                this.focusRect.right += width2;
                this.focusRect.top += height2;
                this.focusRect.bottom += height2;
                // Each state change takes two consecutive moves on the same side. The first only
                // records the side in touchType, and the next one changes the mic state and sets
                // its marker.
                if (!this.focusRect.contains(rawX, rawY)) {
                    this.fragment.touchY = 414720;
                    if (this.fragment.touchType == 17052416) {
                        if (this.fragment.touchX != 414721) {
                            // Outside the rect the new state depends on whether recording is
                            // running: speaking if it is, volume update if not.
                            if (this.fragment.audioChatMic.isRecording()) {
                                this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_SPEAKING);
                            } else {
                                this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_VOLUME_UPDATE);
                            }
                            this.fragment.touchX = 414721;
                            break;
                        }
                    } else {
                        this.fragment.touchType = 17052416;
                        break;
                    }
                } else {
                    this.fragment.touchX = 414722;
                    if (this.fragment.touchType != 17052433) {
                        this.fragment.touchType = 17052433;
                        break;
                    } else if (this.fragment.touchY != 414744) {
                        this.fragment.audioChatMic.setMicState(AudioChatMic.MIC_STATE_NORMAL);
                        this.fragment.touchY = 414744;
                        break;
                    }
                }
                break;
        }
        // Handled cases return false, so the event is not consumed and the view's own touch
        // handling still runs.
        return false;
    }
}
