/*
 * One-shot timer task for MIC_STATE_SHORT. It runs on the Timer thread and hands message 1 to the
 * handler, first dropping any pending message 1 so only one end request is queued.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class AudioChatMic$3 extends TimerTask
{
  final AudioChatMic mic;
  final Handler handler;

  AudioChatMic$3(AudioChatMic mic, Handler handler)
  {
    this.mic = mic;
    this.handler = handler;
  }

  public void run()
  {
    Message message = new Message();
    message.what = 1;
    this.handler.removeMessages(1);
    this.handler.sendMessage(message);
  }
}
