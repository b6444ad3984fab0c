/*
 * Turns media playback events into SoundPlayer state and listener calls. Start and progress set
 * the state to PLAYING, a wait sets LOADING, and a stop or an error sets FINISHED and tears the
 * player down through its stop(). Listener calls use the player's currentSoundId, so it must still
 * be set when these events arrive. Pause, resume and state-change events are ignored here.
 */
package com.meltavex.mobile.android.audio.base;

import android.util.Log;

import com.meltavex.mobile.android.audio.task.SoundMediaPlayTask$MediaPlayCallBack;
import com.meltavex.mobile.android.audio.task.SoundMediaPlayTask$MediaPlayError;
import com.meltavex.mobile.android.audio.task.SoundMediaPlayTask$MediaPlayState;
import com.meltavex.mobile.android.utils.AppMethods;

class SoundPlayer$3 implements SoundMediaPlayTask$MediaPlayCallBack {
    final SoundPlayer player;

    SoundPlayer$3(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        // The state is set even when no play listener is registered.
        this.player.state = SoundPlayer$State.PLAYING;
        if (this.player.playListener != null) {
            this.player.playListener.onStart(this.player.currentSoundId);
            // The statistics listener hears about the start only when a play listener is also set,
            // because this check is nested inside that one.
            if (this.player.statisticsListener != null) {
                this.player.statisticsListener.onPlayStarted();
                Log.i("yy", "onMediaPlayStart");

            }
        }
    }

    @Override
    public void onStop() {
        // FINISHED is set before stop(), which clears the sound id and cancels both tasks. The
        // switcher is released here and again inside stop().
        this.player.state = SoundPlayer$State.FINISHED;
        this.player.speakerSwitcher.release();
        this.player.stop();
    }

    @Override
    public void onProgress(float milliSecond, float speed) {
        this.player.state = SoundPlayer$State.PLAYING;
        if (this.player.playListener != null) {
            Log.e("yy", "time:" + milliSecond);
            // The task reports milliseconds and listeners receive seconds: 2500 ms is sent as 2.5.
            this.player.playListener.onProgress(this.player.currentSoundId,
                    milliSecond / 1000);
        }
    }

    @Override
    public void onWait() {
        // LOADING marks playback waiting for data; a later progress or start event moves it back
        // to PLAYING.
        this.player.state = SoundPlayer$State.LOADING;
        if (this.player.playListener != null) {
            this.player.playListener.onWait(this.player.currentSoundId);
            Log.i("yy", "onMediaPlayWait");

        }
    }

    @Override
    public void onError(SoundMediaPlayTask$MediaPlayError errorCode) {
        if (this.player.errorListener != null) {
            int code = 0;
            // Only ERROR_CREATE maps to a code (1000). The other kinds only show a toast and do
            // not call the error listener.
            switch (errorCode) {
                case ERROR_CREATE :
                    code = 1000;
                    AppMethods.showToast("播放-->创建错误");
                    break;
                case ERROR_UNKNOW :
                    AppMethods.showToast("播放-->未知错误");
                    break;
                case ERROR_PLAYING :
                    AppMethods.showToast("播放-->播放错误");
                    break;
                case ERROR_DATA :
                    AppMethods.showToast("播放-->数据错误");
                    break;
            }
            if (code != 0) {
                this.player.errorListener.onError(this.player.currentSoundId,
                        new ErrorEvent(code, ""));
            }
        }
        // An error ends playback the same way a normal finish does, leaving the state
        // FINISHED, with or without an error listener.
        onStop();
    }

    @Override
    public void onStateChanged(SoundMediaPlayTask$MediaPlayState oldState, SoundMediaPlayTask$MediaPlayState newState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
