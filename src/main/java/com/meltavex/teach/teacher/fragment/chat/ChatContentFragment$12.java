/*
 * Handler that turns the touch listener's raw MotionEvent action codes into recording commands: 0
 * (down) starts a new recording, 1 (up) and 3 (cancel) stop it, and 2 (move) or any other code is
 * ignored.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.sound.VoiceManager;

class ChatContentFragment$12 extends Handler {
    final ChatContentFragment fragment;

    ChatContentFragment$12(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                VoiceManager.getInstance().stopAllPlay();
                if (!AppMethods.isEnvironmentReady()) {
                    AppMethods.showToast(2131427474);
                    return;
                }
                VoiceManager.getInstance().stopAllPlay();
                // Each recording gets a new file path under the voice directory and a new
                // listener, so the listener's start time and duration cover this run only.
                String str = AppMethods.getDirPath("voice") + this.fragment.buildVoicePath();
                VoiceManager.getInstance().setRecordListener(new ChatContentFragment$12$1(this, str));
                VoiceManager.getInstance().record(str);
                Log.d("wenming", "audiofilename : \"" + str + "\"");
                return;
            case 1:
            case 3:
                VoiceManager.getInstance().stopRecord(true);
                return;
            case 2:
            default:
                return;
        }
    }
}
