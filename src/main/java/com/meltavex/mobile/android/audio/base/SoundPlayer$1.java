/*
 * Handles audio focus changes for a SoundPlayer: on a permanent loss it either pauses the current
 * sound, keeping its playback task, or stops the player entirely, as chosen by the player's
 * pauseOnFocusLoss flag.
 */
package com.meltavex.mobile.android.audio.base;

import android.media.AudioManager;

class SoundPlayer$1 implements AudioManager.OnAudioFocusChangeListener {
    final SoundPlayer player;

    SoundPlayer$1(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient losses are ignored, so playback continues through them.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (this.player.pauseOnFocusLoss) {
                this.player.togglePause(this.player.currentSoundId);// 暂停，保持音频实例
            } else {
                this.player.stop();// 停止，销毁音频实例
            }
        }
    }
}
