/*
 * One-shot timer task for MIC_STATE_SHORT_DEL. After the 300 ms delay, it posts message 1 from the
 * Timer thread to the handler that cancels delayTimer and ends the mic state.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class AudioChatMic$5 extends TimerTask
{
  final AudioChatMic mic;
  final Handler handler;

  AudioChatMic$5(AudioChatMic mic, Handler handler)
  {
    this.mic = mic;
    this.handler = handler;
  }

  public void run()
  {
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
  }
}
