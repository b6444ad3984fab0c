/*
 * Handler that restarts the three wave animations whenever message 3 arrives from the volume timer
 * task and ignores other codes. It runs on the thread that constructed the popup.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Handler;
import android.os.Message;

class AudioChatMicView$3 extends Handler
{
  final AudioChatMicView view;

  AudioChatMicView$3(AudioChatMicView view)
  {
    this.view = view;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 3:
      this.view.startVolumeAnimation();
      break;
    default:
      break;
    }
  }
}
