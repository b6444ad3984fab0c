package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class AudioChatMic$2 extends Handler
{
  final AudioChatMic mic;
  final Timer timer;

  AudioChatMic$2(AudioChatMic mic, Timer timer)
  {
    this.mic = mic;
    this.timer = timer;
  }

  /**
   * Message 1 comes from AudioChatMic$3 after 300 ms. It cancels the one-shot timer and moves to
   * MIC_STATE_END, which dismisses the popup.
   */
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.what == 1)
    {
      this.timer.cancel();
      this.mic.setMicState(AudioChatMic.MIC_STATE_END);
    }
  }
}
