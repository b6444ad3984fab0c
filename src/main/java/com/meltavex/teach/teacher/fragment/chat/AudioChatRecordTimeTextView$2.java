/*
 * Per-second counting task. On the Timer thread it raises count, then posts 0 while count is
 * within sumTime and 1 otherwise. With sumTime 60, tick 60 posts 0 and tick 61 posts 1. With
 * sumTime 0, the first tick already posts 1.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Message;

import java.util.TimerTask;

class AudioChatRecordTimeTextView$2 extends TimerTask
{
  final AudioChatRecordTimeTextView view;

  AudioChatRecordTimeTextView$2(AudioChatRecordTimeTextView view)
  {
    this.view = view;
  }

  public void run()
  {
    //累加记数
    this.view.count++;
    Message message = new Message();
    //判断是否已经超过录制上限
    if (this.view.count <= this.view.sumTime)
      message.what = 0;
    else
      message.what = 1;
    this.view.handler.sendMessage(message);
  }
}
