/*
 * A PopupWindow that shows the microphone panel: a tip line, a record-time counter, a mic icon and
 * three pulsing rings. The constructor finds these views in the content view and loads the ring
 * animations. The public setters switch icons, backgrounds, texts and visibilities for the
 * subclass's state machine. A repeating Timer posts message 3 to a Handler every two seconds, and
 * the Handler restarts all three ring animations on its own thread.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.sdk.talk.utils.L;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;

import java.util.Timer;

public class AudioChatMicView extends PopupWindow
{
  /**
   * Static, so one value is shared by every instance. The constructor and setVolume are its
   * writers.
   */
  private static int volume;
  private ImageView micBackground;
  private RenRenImageView micIcon;
  /**
   * Set only by setRecording and read only by isRecording.
   */
  private boolean recording = false;
  public ViewGroup root;
  private RenRenImageView wave1;
  RenRenImageView wave2;
  RenRenImageView wave3;
  private final Animation waveAnim1;
  private final Animation waveAnim2;
  private final Animation waveAnim3;
  /**
   * Package-private so that the volume timer task can post to it. It is created once, in
   * initHandler.
   */
  Handler handler;
  public View view;
  /**
   * Replaced by each startVolumeTimer call. stopVolumeUpdate cancels only the timer held here at
   * that moment.
   */
  Timer volumeTimer;
  private TextView tipText;
  private AudioChatRecordTimeTextView timeText;
  private FrameLayout volumeLayout;

  public AudioChatMicView(View view, int width, int height, ViewGroup root)
  {
    // The view passed in is both the popup's content and the view field, so lookups through
    // getContentView and through view search the same tree.
    super(view, width, height);
    this.view = view;
    this.root = root;
    this.micBackground = ((ImageView)getContentView().findViewById(R.id.chat_background_image));
    this.tipText = ((TextView)getContentView().findViewById(R.id.tv));
    this.timeText = ((AudioChatRecordTimeTextView)getContentView().findViewById(R.id.chat_talk_recordTime));
    this.volumeLayout = ((FrameLayout)getContentView().findViewById(R.id.anmi_layout));
    this.micIcon = ((RenRenImageView)getContentView().findViewById(R.id.anmi_circle));
    this.wave1 = ((RenRenImageView)getContentView().findViewById(R.id.anmi_ring_0));
    this.wave2 = ((RenRenImageView)getContentView().findViewById(R.id.anmi_ring_1));
    this.wave3 = ((RenRenImageView)getContentView().findViewById(R.id.anmi_ring_2));
    this.waveAnim1 = AnimationUtils.loadAnimation(TeachApplication.getInstance(), R.anim.wave_scale_0);
    this.waveAnim2 = AnimationUtils.loadAnimation(TeachApplication.getInstance(), R.anim.wave_scale_1);
    // Only the second and third animations get listeners, so only those two rings toggle their
    // visibility. The first ring's visibility is left alone.
    this.waveAnim2.setAnimationListener(new AudioChatMicView$1(this));
    this.waveAnim3 = AnimationUtils.loadAnimation(TeachApplication.getInstance(), R.anim.wave_scale_2);
    this.waveAnim3.setAnimationListener(new AudioChatMicView$2(this));
    // The same background resource that resetBackground restores.
    view.setBackgroundResource(2130837749);
    // Must run on a thread with a Looper, because the Handler binds to the constructing thread.
    initHandler();
    volume = 0;
  }

  public static void setVolume(int value)
  {
    volume = value;
  }

  private void initHandler()
  {
    if (this.handler == null)
      this.handler = new AudioChatMicView$3(this);
  }

  /**
   * Each ring's current animation is cleared before all three restart together, so on every tick
   * the rings begin in step.
   */
  final void startVolumeAnimation()
  {
    this.wave1.clearAnimation();
    this.wave2.clearAnimation();
    this.wave3.clearAnimation();
    this.wave1.startAnimation(this.waveAnim1);
    this.wave2.startAnimation(this.waveAnim2);
    this.wave3.startAnimation(this.waveAnim3);
  }

  private void startVolumeTimer()
  {
    L.v("Timer==========>AudioChatMicView.volueProgresson");
    this.volumeTimer = new Timer();
    // Runs at once and then every 2000 ms, until stopVolumeUpdate cancels the timer.
    this.volumeTimer.schedule(new AudioChatMicView$4(this), 0L, 2000L);
  }

  public void setShown(boolean shown)
  {
    if (shown)
    {
			// Centres the popup over root's window with no offset.
			this.showAtLocation(this.root, Gravity.CENTER,0, 0);
    }else{
    	dismiss();
    }
  }

  public void setRecording(boolean recording)
  {
    this.recording = recording;
  }

  public void hideTimeText(boolean hide)
  {
    if (hide)
      this.timeText.setVisibility(View.GONE);
    else
      this.timeText.setVisibility(View.VISIBLE);
  }

  public void setTipTextVisible(boolean visible)
  {
    if (visible)
      this.tipText.setVisibility(View.VISIBLE);
    else
      this.tipText.setVisibility(View.GONE);
  }

  public void setVolumeLayoutVisible(boolean visible)
  {
    if (visible)
      this.volumeLayout.setVisibility(View.VISIBLE);
    else
      this.volumeLayout.setVisibility(View.GONE);
  }

  public void setRecordTimeListener(AudioChatRecordTimeListener listener)
  {
    this.timeText.setOnAudioChatRecordTimeListener(listener);
  }

  public void setTipText(String text)
  {
    this.tipText.setText(text);
  }

  /**
   * Returns the rectangle the popup would occupy if centred on screen, as {left, right, top,
   * bottom} in pixels. It uses the popup's own width and height.
   */
  public int[] getLocationBounds(Activity activity)
  {
    int[] bounds = new int[4];
    int popupWidth = getWidth();
    int popupHeight = getHeight();
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;
    int centerX = screenWidth / 2;
    int centerY = screenHeight / 2;
    // For a 1080x1920 screen and a 400x300 popup, the centre (540, 960) gives {340, 740, 810,
    // 1110}. Integer halving drops a pixel for odd sizes, so a width of 401 also yields 340 to
    // 740.
    bounds[0] = (centerX - popupWidth / 2);
    bounds[1] = (centerX + popupWidth / 2);
    bounds[2] = (centerY - popupHeight / 2);
    bounds[3] = (centerY + popupHeight / 2);
    return bounds;
  }

  public AudioChatRecordTimeTextView getTimeText()
  {
    return this.timeText;
  }

  public void stopTimeText()
  {
    this.timeText.stopCounting();
  }

  public void startVolumeUpdate()
  {
    startVolumeTimer();
  }

  /**
   * Does nothing if the volume timer was never started.
   */
  public void stopVolumeUpdate()
  {
    if (this.volumeTimer != null)
      this.volumeTimer.cancel();
  }

  public void setSumTime(int sumTime)
  {
    this.timeText.setSunTime(sumTime);
  }

  public void setMicIconNormal()
  {
    this.micIcon.setImageResource(2130837748);
  }

  /**
   * Besides the icon, this changes the popup background and the tip text, so callers get the whole
   * speaking look from one call.
   */
  public void setMicIconSpeaking()
  {
    this.micIcon.setImageResource(2130837747);
    this.view.setBackgroundResource(2130837750);
    setTipText(TeachApplication.getInstance().getResources().getString(2131427329));
  }

  /**
   * Changes only the background behind the icon and the tip text. The icon image stays as it was.
   */
  public void setMicIconCancel()
  {
    this.micBackground.setBackgroundResource(2130838372);
    setTipText(TeachApplication.getInstance().getResources().getString(2131427331));
  }

  public void resetMicIcon()
  {
    this.micBackground.setBackgroundResource(R.color.transparent);
    // Uses the same image resource as setMicIconSpeaking but leaves the popup background and tip
    // text untouched.
    this.micIcon.setImageResource(2130837747);
  }

  public boolean isRecording()
  {
    return this.recording;
  }

  public void resetBackground()
  {
    // Undoes the background changes made by setMicIconSpeaking and setMicIconCancel. It shows the
    // ring view, clears the icon background and restores the constructor's popup background.
    this.view.findViewById(R.id.recorder_ring).setVisibility(View.VISIBLE);
    this.micBackground.setBackgroundResource(R.color.transparent);
    this.view.setBackgroundResource(2130837749);
  }

  public void startTimeText()
  {
    this.timeText.startCounting();
  }
}
