/*
 * Listener for the second wave animation. The second ring is visible only while that animation
 * runs: it appears at start and goes to GONE at the end, and repeats change nothing.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;
import android.view.animation.Animation;

class AudioChatMicView$1
  implements Animation.AnimationListener
{
  final AudioChatMicView view;

  AudioChatMicView$1(AudioChatMicView view)
  {
    this.view = view;
  }

  public void onAnimationEnd(Animation animation)
  {
    this.view.wave2.setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  public void onAnimationStart(Animation animation)
  {
    this.view.wave2.setVisibility(View.VISIBLE);
  }
}
