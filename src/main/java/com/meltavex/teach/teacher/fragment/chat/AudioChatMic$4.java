package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

class AudioChatMic$4 extends Handler
{
  final AudioChatMic mic;

  AudioChatMic$4(AudioChatMic mic)
  {
    this.mic = mic;
  }

  /**
   * Cancels whatever timer delayTimer holds at delivery time, then ends as MIC_STATE_END.
   */
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.what == 1)
    {
      this.mic.delayTimer.cancel();
      this.mic.setMicState(AudioChatMic.MIC_STATE_END);
    }
  }
}
