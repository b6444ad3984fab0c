/*
 * Time-up listener that setMicState installs on each MIC_STATE_START. When the record time text
 * passes its limit, it marks the popup as recording, shows the time text and switches to the
 * speaking icon and tip string.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.teach.teacher.app.TeachApplication;

class AudioChatMic$1
  implements AudioChatRecordTimeListener
{
  final AudioChatMic mic;

  AudioChatMic$1(AudioChatMic mic)
  {
    this.mic = mic;
  }

  public void onRecordTimeUp()
  {
    this.mic.setRecording(true);
    this.mic.hideTimeText(false);
    this.mic.setMicIconSpeaking();
    this.mic.setTipText(TeachApplication.getInstance().getResources().getString(2131427329));
  }
}
