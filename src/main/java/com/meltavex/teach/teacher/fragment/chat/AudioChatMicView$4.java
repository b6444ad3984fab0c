/*
 * Repeating volume timer task. Each run posts message 3 from the Timer thread to the popup's
 * handler, so the wave animations restart on the handler's thread.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Message;

import java.util.TimerTask;

class AudioChatMicView$4 extends TimerTask
{
  final AudioChatMicView view;

  AudioChatMicView$4(AudioChatMicView view)
  {
    this.view = view;
  }

  public void run()
  {
    Message message = Message.obtain();
    message.what = 3;
    this.view.handler.sendMessage(message);
  }
}
