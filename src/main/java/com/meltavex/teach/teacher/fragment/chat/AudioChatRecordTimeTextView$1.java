/*
 * Handler for the record time view, run on the thread that built the view. Message 0 writes the
 * current count followed by a double quote, such as 5". Message 1 first tells the listener that
 * time is up and then stops the counter, which resets count to 0.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

class AudioChatRecordTimeTextView$1 extends Handler
{
  final AudioChatRecordTimeTextView view;

  AudioChatRecordTimeTextView$1(AudioChatRecordTimeTextView view)
  {
    this.view = view;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 0:
      //显示当前时间
      this.view.setText(String.valueOf(this.view.count) + "\"");
      break;
    case 1:
      //录制时间到
      this.view.notifyTimeUp();
      this.view.stopCounting();
      break;
    default:
      break;
    }
  }
}
