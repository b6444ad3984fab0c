/*
 * Receives download events for a SoundPlayer's sound data. Only two events act: a download start
 * is reported to the statistics listener, and an error releases the speaker/earpiece switcher,
 * shows a toast, and for some error kinds forwards a numeric code to the player's error listener.
 * All other callbacks are empty.
 */
package com.meltavex.mobile.android.audio.base;

import com.meltavex.mobile.android.audio.task.SoundMediaDataTask$DataDownLoadCallBack;
import com.meltavex.mobile.android.audio.task.SoundMediaDataTask$DownLoadError;
import com.meltavex.mobile.android.audio.task.SoundMediaDataTask$DownLoadState;
import com.meltavex.mobile.android.utils.AppMethods;

class SoundPlayer$2 implements SoundMediaDataTask$DataDownLoadCallBack {
    final SoundPlayer player;

    SoundPlayer$2(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onFileExists() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStart() {
        // Code 1 marks a download start for the statistics listener.
        if (this.player.statisticsListener != null) {
            this.player.statisticsListener.onStatistics(1);
        }
    }

    @Override
    public void onProgress(float progress, float speed) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(SoundMediaDataTask$DownLoadError errorCode) {
        // The switcher is released before the listener check, so it happens on every download
        // error even when no error listener is set.
        this.player.speakerSwitcher.release();
        if (this.player.errorListener != null) {
            int code = 0;
            // Only ERROR_NET (1000) and ERROR_FILE (3000) set a code; ERROR_UNKNOW and
            // ERROR_SOURCE keep 0, so they show a toast but do not reach the error listener.
            switch (errorCode) {
                case ERROR_NET :
                    code = 1000;
                    AppMethods.showToast("下载-->网络错误");
                    break;
                case ERROR_FILE :
                    code = 3000;
                    AppMethods.showToast("下载-->文件错误");
                    break;
                case ERROR_UNKNOW :
                    AppMethods.showToast("下载-->未知错误");
                    break;
                case ERROR_SOURCE :
                    AppMethods.showToast("下载-->文件来源错误");
                    break;
            }
            // Zero means the error kind has no mapped code, so the listener is skipped.
            if (code != 0) {
                this.player.errorListener.onError(this.player.currentSoundId,
                        new ErrorEvent(code, ""));
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStateChanged(SoundMediaDataTask$DownLoadState oldState, SoundMediaDataTask$DownLoadState newState) {
    }
}
