/*
 * A SurfaceView that plays one video URI through a NativePlayer, which the field type shows is a
 * MediaPlayer. A video opens only when both a URI and a surface exist: setVideoURI stores the URI
 * and calls openVideo, surfaceCreated calls openVideo again once the holder arrives, and
 * surfaceDestroyed saves the position and releases the player. mCurrentState tracks what the
 * player is doing, while mTargetState records what the caller asked for, so a start or seek
 * requested early is replayed in onPrepared or surfaceChanged. Player callbacks update this state
 * and then forward to the caller's listeners, and each change is reported through StateChange.
 * onMeasure sizes the view from the video dimensions under a selectable aspect-ratio mode.
 */
package com.letv.component.player.videoview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.letv.component.player.Interface.OnPlayViewStateListener;
import com.letv.component.player.Interface.OnVideoViewStateChangeListener;
import com.letv.component.player.LetvMediaPlayerControl;
import com.letv.component.player.utils.LogTag;
import com.media.NativePlayer;

import java.io.IOException;
import java.util.Map;

public class VideoViewH264m3u8 extends SurfaceView
  implements LetvMediaPlayerControl
{
  /**
   * Passed to StateChange only by start(); this class never stores it in mCurrentState.
   */
  public static final int STATE_ENFORCEMENT = 7;
  public static final int STATE_ERROR = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PAUSED = 4;
  public static final int STATE_PLAYBACK_COMPLETED = 5;
  public static final int STATE_PLAYING = 3;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_STOPBACK = 6;
  /**
   * These three flags become true in onPrepared, and this class never sets them back to false.
   */
  boolean mCanPause;
  boolean mCanSeekBack;
  boolean mCanSeekForward;
  /**
   * Holds the last percent from the buffering callback; openVideo resets it to 0 for each new
   * source.
   */
  int mCurrentBufferPercentage;
  int mCurrentState = STATE_IDLE;
  /**
   * Caches the duration in ms, with -1 meaning unknown; getDuration fills it from the player and
   * resets it outside playback state.
   */
  private int mDuration;
  MediaController mMediaController;
  MediaPlayer mMediaPlayer = null;
  MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
  MediaPlayer.OnCompletionListener mOnCompletionListener;
  MediaPlayer.OnErrorListener mOnErrorListener;
  MediaPlayer.OnInfoListener mOnInfoListener;
  OnPlayViewStateListener mOnPlayViewStateListener;
  MediaPlayer.OnPreparedListener mOnPreparedListener;
  MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
  MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
  private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener;
  /**
   * A seek position in ms held until the player is prepared; 0 means no pending seek, so a request
   * to seek to exactly 0 is not replayed.
   */
  int mSeekWhenPrepared;
  SurfaceHolder mSurfaceHolder = null;
  /**
   * Set in surfaceChanged and compared with the video size to decide whether onPrepared may start
   * playback.
   */
  int mSurfaceHeight;
  int mSurfaceWidth;
  /**
   * The state the caller wants next, such as STATE_PLAYING after start() before preparation ends;
   * onPrepared and surfaceChanged read it to decide whether to start.
   */
  int mTargetState = STATE_IDLE;
  String TAG = "VideoViewH264m3u8";
  private final int FORWARD_TIME = 15000;
  private final int REWIND_TIME = 15000;
  private Context mContext;
  /**
   * These private listeners are the ones registered on the player; each updates this view's state
   * and then forwards to the matching caller-set mOn... listener, if there is one.
   */
  private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener;
  private MediaPlayer.OnCompletionListener mCompletionListener;
  private MediaPlayer.OnErrorListener mErrorListener;
  private MediaPlayer.OnInfoListener mInfoListener;
  /**
   * Read by onMeasure: -1 keeps the video's ratio, 1 and 2 force fixed ratios, and other values
   * leave the measured size untouched.
   */
  private int mRatioType = -1;
  private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
  private Uri mUri;
  public int mVideoHeight;
  public int mVideoWidth;
  /**
   * Playback position saved when the surface is destroyed; any seekTo resets it to 0, and
   * getLastSeekWhenDestoryed exposes it.
   */
  protected int lastSeekWhenDestoryed = 0;
  MediaPlayer.OnPreparedListener mPreparedListener;
  /**
   * Created at field initialisation, unlike the other internal listeners, which each constructor
   * builds.
   */
  MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener()
  {
    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height)
    {
      LogTag.e("VideoSize,onVideoSizeChanged width:" + width + " height:" + height);
      // The size is read back from the player rather than taken from the callback arguments;
      // setFixedSize runs only when both values are non-zero, so the surface buffer follows the
      // real video size.
      VideoViewH264m3u8.this.mVideoWidth = player.getVideoWidth();
      VideoViewH264m3u8.this.mVideoHeight = player.getVideoHeight();
      LogTag.e("VideoSize,onVideoSizeChanged MediaPlayer width:" + VideoViewH264m3u8.this.mVideoWidth + "MediaPlayer height:" + VideoViewH264m3u8.this.mVideoHeight);
      if ((VideoViewH264m3u8.this.mVideoWidth != 0) && (VideoViewH264m3u8.this.mVideoHeight != 0))
        VideoViewH264m3u8.this.getHolder().setFixedSize(VideoViewH264m3u8.this.mVideoWidth, VideoViewH264m3u8.this.mVideoHeight);
      if (VideoViewH264m3u8.this.mOnVideoSizeChangedListener != null)
        VideoViewH264m3u8.this.mOnVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
    }
  };
  /**
   * initVideoView registers this callback, so each constructor must assign it before calling
   * initVideoView, or a null callback would be added.
   */
  SurfaceHolder.Callback mSHCallback;
  /**
   * While either flag is true, start() leaves the player alone but still records STATE_PLAYING as
   * the target.
   */
  private boolean enforcementWait = false;
  private boolean enforcementPause = false;

  public VideoViewH264m3u8(Context context)
  {
    super(context);
    // The listeners are built before initVideoView runs, because initVideoView registers
    // mSHCallback and openVideo later hands these objects to the player.
    this.mPreparedListener = new MediaPlayer.OnPreparedListener()
    {
      @Override
      public void onPrepared(MediaPlayer player)
      {
        VideoViewH264m3u8.this.mCurrentState = STATE_PREPARED;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        VideoViewH264m3u8.this.mCanSeekForward = true;
        VideoViewH264m3u8.this.mCanSeekBack = true;
        VideoViewH264m3u8.this.mCanPause = true;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.setEnabled(true);
        VideoViewH264m3u8.this.mVideoWidth = player.getVideoWidth();
        VideoViewH264m3u8.this.mVideoHeight = player.getVideoHeight();
        LogTag.e("VideoSize,onPrepared MediaPlayer width:" + VideoViewH264m3u8.this.mVideoWidth + "MediaPlayer height:" + VideoViewH264m3u8.this.mVideoHeight);
        // The pending seek runs first, so any start below begins from that position; seekTo in
        // this state also clears mSeekWhenPrepared.
        int seekToPosition = VideoViewH264m3u8.this.mSeekWhenPrepared;
        if (seekToPosition != 0)
          VideoViewH264m3u8.this.seekTo(seekToPosition);
        if ((VideoViewH264m3u8.this.mVideoWidth != 0) && (VideoViewH264m3u8.this.mVideoHeight != 0))
        {
          VideoViewH264m3u8.this.getHolder().setFixedSize(VideoViewH264m3u8.this.mVideoWidth, VideoViewH264m3u8.this.mVideoHeight);
          // Playback starts here only if the surface already has the video's size; otherwise
          // setFixedSize triggers surfaceChanged, which starts it. For example, with a 640x360
          // video and a 1080x608 surface nothing starts yet, and the later 640x360 surfaceChanged
          // does.
          if ((VideoViewH264m3u8.this.mSurfaceWidth == VideoViewH264m3u8.this.mVideoWidth) && (VideoViewH264m3u8.this.mSurfaceHeight == VideoViewH264m3u8.this.mVideoHeight))
          {
            if (VideoViewH264m3u8.this.mTargetState == STATE_PLAYING)
            {
              VideoViewH264m3u8.this.start();
              if (VideoViewH264m3u8.this.mMediaController != null)
                VideoViewH264m3u8.this.mMediaController.show();
            }
            else if ((!VideoViewH264m3u8.this.isPlaying()) && ((seekToPosition != 0) || (VideoViewH264m3u8.this.getCurrentPosition() > 0)) && (VideoViewH264m3u8.this.mMediaController != null))
            {
              VideoViewH264m3u8.this.mMediaController.show(0);
            }
          }
        }
        else if (VideoViewH264m3u8.this.mTargetState == STATE_PLAYING)
        {
          VideoViewH264m3u8.this.start();
        }
        if (VideoViewH264m3u8.this.mOnPreparedListener != null)
          VideoViewH264m3u8.this.mOnPreparedListener.onPrepared(player);
      }
    };
    this.mCompletionListener = new MediaPlayer.OnCompletionListener()
    {
      @Override
      public void onCompletion(MediaPlayer player)
      {
        // Listeners see PLAYBACK_COMPLETED and then STOPBACK; mCurrentState ends at STOPBACK,
        // which isInPlaybackState still counts as a playback state.
        VideoViewH264m3u8.this.mCurrentState = STATE_PLAYBACK_COMPLETED;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        // Setting the target to completed keeps a later surfaceChanged from restarting playback.
        VideoViewH264m3u8.this.mTargetState = STATE_PLAYBACK_COMPLETED;
        VideoViewH264m3u8.this.mCurrentState = STATE_STOPBACK;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        if (VideoViewH264m3u8.this.mOnCompletionListener != null)
          VideoViewH264m3u8.this.mOnCompletionListener.onCompletion(player);
      }
    };
    this.mErrorListener = new MediaPlayer.OnErrorListener()
    {
      @Override
      public boolean onError(MediaPlayer player, int what, int extra)
      {
        // The caller's return value is ignored, and true is always returned, so MediaPlayer treats
        // the error as handled and does not go on to call the completion listener.
        Log.d(VideoViewH264m3u8.this.TAG, "Error: " + what + "," + extra);
        VideoViewH264m3u8.this.mCurrentState = STATE_ERROR;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        VideoViewH264m3u8.this.mTargetState = STATE_ERROR;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        if (VideoViewH264m3u8.this.mOnErrorListener != null)
          VideoViewH264m3u8.this.mOnErrorListener.onError(player, what, extra);
        return true;
      }
    };
    this.mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
    {
      @Override
      public void onBufferingUpdate(MediaPlayer player, int percent)
      {
        VideoViewH264m3u8.this.mCurrentBufferPercentage = percent;
        if (VideoViewH264m3u8.this.mOnBufferingUpdateListener != null)
          VideoViewH264m3u8.this.mOnBufferingUpdateListener.onBufferingUpdate(player, percent);
      }
    };
    this.mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener()
    {
      @Override
      public void onSeekComplete(MediaPlayer player)
      {
        // The view's current player is forwarded instead of the callback argument.
        if (VideoViewH264m3u8.this.mOnSeekCompleteListener != null)
          VideoViewH264m3u8.this.mOnSeekCompleteListener.onSeekComplete(VideoViewH264m3u8.this.mMediaPlayer);
      }
    };
    this.mInfoListener = new MediaPlayer.OnInfoListener()
    {
      @Override
      public boolean onInfo(MediaPlayer player, int what, int extra)
      {
        // Returns false whatever the caller's listener returns.
        if (VideoViewH264m3u8.this.mOnInfoListener != null)
          VideoViewH264m3u8.this.mOnInfoListener.onInfo(player, what, extra);
        return false;
      }
    };
    this.mSHCallback = new SurfaceHolder.Callback()
    {
      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
      {
        VideoViewH264m3u8.this.mSurfaceWidth = width;
        VideoViewH264m3u8.this.mSurfaceHeight = height;
        // The player starts here only when it exists, the caller wants playback, and the surface
        // now matches the video size; start() still holds off if preparation has not finished.
        boolean isValidState = VideoViewH264m3u8.this.mTargetState == STATE_PLAYING;
        boolean hasValidSize = (VideoViewH264m3u8.this.mVideoWidth == width) && (VideoViewH264m3u8.this.mVideoHeight == height);
        if ((VideoViewH264m3u8.this.mMediaPlayer != null) && (isValidState) && (hasValidSize))
        {
          if (VideoViewH264m3u8.this.mSeekWhenPrepared != 0)
            VideoViewH264m3u8.this.seekTo(VideoViewH264m3u8.this.mSeekWhenPrepared);
          VideoViewH264m3u8.this.start();
          if (VideoViewH264m3u8.this.mMediaController != null)
            VideoViewH264m3u8.this.mMediaController.show();
        }
      }

      @Override
      public void surfaceCreated(SurfaceHolder holder)
      {
        // The holder must be stored before openVideo, which otherwise takes the no-surface branch
        // and returns without opening.
        VideoViewH264m3u8.this.mSurfaceHolder = holder;
        VideoViewH264m3u8.this.openVideo();
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder)
      {
        // Position and duration are read before release, because afterwards both fall back to 0
        // and -1.
        LogTag.e("surfaceDestroyed:" + VideoViewH264m3u8.this.getDuration() + "," + VideoViewH264m3u8.this.getCurrentPosition());
        if (VideoViewH264m3u8.this.mOnPlayViewStateListener != null)
          VideoViewH264m3u8.this.mOnPlayViewStateListener.onPlayViewDestroyed(VideoViewH264m3u8.this.getCurrentPosition(), VideoViewH264m3u8.this.getDuration());
        VideoViewH264m3u8.this.mSurfaceHolder = null;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        // The position must be saved before release(true) nulls the player, or it would always
        // read 0.
        VideoViewH264m3u8.this.lastSeekWhenDestoryed = VideoViewH264m3u8.this.getCurrentPosition();
        // Clearing the target means a recreated surface reopens the video without starting it.
        VideoViewH264m3u8.this.release(true);
      }
    };
    this.mContext = context;
    initVideoView();
  }

  /**
   * Delegates to the three-argument constructor, which builds all the listeners.
   */
  public VideoViewH264m3u8(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
    this.mContext = context;
    initVideoView();
  }

  public VideoViewH264m3u8(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Same listener setup as the one-argument constructor; a change to any listener has to be made
    // in both places.
    this.mPreparedListener = new MediaPlayer.OnPreparedListener()
    {
      @Override
      public void onPrepared(MediaPlayer player)
      {
        VideoViewH264m3u8.this.mCurrentState = STATE_PREPARED;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        VideoViewH264m3u8.this.mCanSeekForward = true;
        VideoViewH264m3u8.this.mCanSeekBack = true;
        VideoViewH264m3u8.this.mCanPause = true;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.setEnabled(true);
        VideoViewH264m3u8.this.mVideoWidth = player.getVideoWidth();
        VideoViewH264m3u8.this.mVideoHeight = player.getVideoHeight();
        LogTag.e("VideoSize,onPrepared MediaPlayer width:" + VideoViewH264m3u8.this.mVideoWidth + "MediaPlayer height:" + VideoViewH264m3u8.this.mVideoHeight);
        int seekToPosition = VideoViewH264m3u8.this.mSeekWhenPrepared;
        if (seekToPosition != 0)
          VideoViewH264m3u8.this.seekTo(seekToPosition);
        if ((VideoViewH264m3u8.this.mVideoWidth != 0) && (VideoViewH264m3u8.this.mVideoHeight != 0))
        {
          VideoViewH264m3u8.this.getHolder().setFixedSize(VideoViewH264m3u8.this.mVideoWidth, VideoViewH264m3u8.this.mVideoHeight);
          if ((VideoViewH264m3u8.this.mSurfaceWidth == VideoViewH264m3u8.this.mVideoWidth) && (VideoViewH264m3u8.this.mSurfaceHeight == VideoViewH264m3u8.this.mVideoHeight))
          {
            if (VideoViewH264m3u8.this.mTargetState == STATE_PLAYING)
            {
              VideoViewH264m3u8.this.start();
              if (VideoViewH264m3u8.this.mMediaController != null)
                VideoViewH264m3u8.this.mMediaController.show();
            }
            else if ((!VideoViewH264m3u8.this.isPlaying()) && ((seekToPosition != 0) || (VideoViewH264m3u8.this.getCurrentPosition() > 0)) && (VideoViewH264m3u8.this.mMediaController != null))
            {
              VideoViewH264m3u8.this.mMediaController.show(0);
            }
          }
        }
        else if (VideoViewH264m3u8.this.mTargetState == STATE_PLAYING)
        {
          VideoViewH264m3u8.this.start();
        }
        if (VideoViewH264m3u8.this.mOnPreparedListener != null)
          VideoViewH264m3u8.this.mOnPreparedListener.onPrepared(player);
      }
    };
    this.mCompletionListener = new MediaPlayer.OnCompletionListener()
    {
      @Override
      public void onCompletion(MediaPlayer player)
      {
        VideoViewH264m3u8.this.mCurrentState = STATE_PLAYBACK_COMPLETED;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        VideoViewH264m3u8.this.mTargetState = STATE_PLAYBACK_COMPLETED;
        VideoViewH264m3u8.this.mCurrentState = STATE_STOPBACK;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        if (VideoViewH264m3u8.this.mOnCompletionListener != null)
          VideoViewH264m3u8.this.mOnCompletionListener.onCompletion(player);
      }
    };
    this.mErrorListener = new MediaPlayer.OnErrorListener()
    {
      @Override
      public boolean onError(MediaPlayer player, int what, int extra)
      {
        Log.d(VideoViewH264m3u8.this.TAG, "Error: " + what + "," + extra);
        VideoViewH264m3u8.this.mCurrentState = STATE_ERROR;
        VideoViewH264m3u8.this.StateChange(VideoViewH264m3u8.this.mCurrentState);
        VideoViewH264m3u8.this.mTargetState = STATE_ERROR;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        if (VideoViewH264m3u8.this.mOnErrorListener != null)
          VideoViewH264m3u8.this.mOnErrorListener.onError(player, what, extra);
        return true;
      }
    };
    this.mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
    {
      @Override
      public void onBufferingUpdate(MediaPlayer player, int percent)
      {
        VideoViewH264m3u8.this.mCurrentBufferPercentage = percent;
        if (VideoViewH264m3u8.this.mOnBufferingUpdateListener != null)
          VideoViewH264m3u8.this.mOnBufferingUpdateListener.onBufferingUpdate(player, percent);
      }
    };
    this.mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener()
    {
      @Override
      public void onSeekComplete(MediaPlayer player)
      {
        if (VideoViewH264m3u8.this.mOnSeekCompleteListener != null)
          VideoViewH264m3u8.this.mOnSeekCompleteListener.onSeekComplete(VideoViewH264m3u8.this.mMediaPlayer);
      }
    };
    this.mInfoListener = new MediaPlayer.OnInfoListener()
    {
      @Override
      public boolean onInfo(MediaPlayer player, int what, int extra)
      {
        if (VideoViewH264m3u8.this.mOnInfoListener != null)
          VideoViewH264m3u8.this.mOnInfoListener.onInfo(player, what, extra);
        return false;
      }
    };
    this.mSHCallback = new SurfaceHolder.Callback()
    {
      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
      {
        VideoViewH264m3u8.this.mSurfaceWidth = width;
        VideoViewH264m3u8.this.mSurfaceHeight = height;
        boolean isValidState = VideoViewH264m3u8.this.mTargetState == STATE_PLAYING;
        boolean hasValidSize = (VideoViewH264m3u8.this.mVideoWidth == width) && (VideoViewH264m3u8.this.mVideoHeight == height);
        if ((VideoViewH264m3u8.this.mMediaPlayer != null) && (isValidState) && (hasValidSize))
        {
          if (VideoViewH264m3u8.this.mSeekWhenPrepared != 0)
            VideoViewH264m3u8.this.seekTo(VideoViewH264m3u8.this.mSeekWhenPrepared);
          VideoViewH264m3u8.this.start();
          if (VideoViewH264m3u8.this.mMediaController != null)
            VideoViewH264m3u8.this.mMediaController.show();
        }
      }

      @Override
      public void surfaceCreated(SurfaceHolder holder)
      {
        VideoViewH264m3u8.this.mSurfaceHolder = holder;
        VideoViewH264m3u8.this.openVideo();
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder)
      {
        LogTag.e("surfaceDestroyed:" + VideoViewH264m3u8.this.getDuration() + "," + VideoViewH264m3u8.this.getCurrentPosition());
        if (VideoViewH264m3u8.this.mOnPlayViewStateListener != null)
          VideoViewH264m3u8.this.mOnPlayViewStateListener.onPlayViewDestroyed(VideoViewH264m3u8.this.getCurrentPosition(), VideoViewH264m3u8.this.getDuration());
        VideoViewH264m3u8.this.mSurfaceHolder = null;
        if (VideoViewH264m3u8.this.mMediaController != null)
          VideoViewH264m3u8.this.mMediaController.hide();
        VideoViewH264m3u8.this.lastSeekWhenDestoryed = VideoViewH264m3u8.this.getCurrentPosition();
        VideoViewH264m3u8.this.release(true);
      }
    };
    this.mContext = context;
    initVideoView();
  }

  /**
   * Only notifies the listener; callers set mCurrentState themselves first, or pass a value such
   * as STATE_ENFORCEMENT that is never stored.
   */
  final void StateChange(int state)
  {
    if (this.mOnVideoViewStateChangeListener != null)
      this.mOnVideoViewStateChangeListener.onChange(state);
  }

  private void attachMediaController()
  {
    // Does nothing until both the player and the controller exist, which is why both openVideo and
    // setMediaController call it.
    if ((this.mMediaPlayer != null) && (this.mMediaController != null))
    {
      this.mMediaController.setMediaPlayer(this);
      // The controller anchors to the parent when the parent is a View, otherwise to this view; it
      // is enabled only in a playback state.
      View anchorView = this;
      ViewParent parent = getParent();
      if ((parent instanceof View))
        anchorView = (View)getParent();
      this.mMediaController.setAnchorView(anchorView);
      this.mMediaController.setEnabled(isInPlaybackState());
    }
  }

  private void invalateScreenSize()
  {
    // Re-applying the layout params requests a new layout, so onMeasure runs again with the new
    // mRatioType; the cast requires the parent to supply RelativeLayout.LayoutParams, or a
    // ClassCastException is thrown.
    setLayoutParams((RelativeLayout.LayoutParams)getLayoutParams());
  }

  final void openVideo()
  {
    // Without a URI there is nothing to open; setVideoURI calls this again once one is set.
    if (this.mUri == null)
      return;
    if (this.mSurfaceHolder == null)
    {
      // Making the view visible lets the surface be created, and surfaceCreated then calls
      // openVideo again with a holder. stopPlayback leaves the view invisible, so this path is
      // what brings it back.
      getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
      setVisibility(View.VISIBLE);
    }
    else
    {
      // ask the music service to pause before our playback starts
      Intent intent = new Intent("com.android.music.musicservicecommand");
      intent.putExtra("command", "pause");
      this.mContext.sendBroadcast(intent);
      // Drops any earlier player but keeps mTargetState, so a start() requested before opening
      // still runs in onPrepared.
      release(false);
      try
      {
        this.mMediaPlayer = new NativePlayer();
        this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
        this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
        // Resetting the cached duration makes getDuration read it again for the new source.
        this.mDuration = -1;
        this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
        this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
        this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
        this.mMediaPlayer.setOnSeekCompleteListener(this.mSeekCompleteListener);
        this.mMediaPlayer.setOnInfoListener(this.mInfoListener);
        this.mCurrentBufferPercentage = 0;
        this.mMediaPlayer.setDataSource(this.mContext, this.mUri);
        this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
        this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mMediaPlayer.setScreenOnWhilePlaying(true);
        // prepareAsync returns at once; mPreparedListener or mErrorListener reports the outcome
        // later.
        this.mMediaPlayer.prepareAsync();
        this.mCurrentState = STATE_PREPARING;
        StateChange(this.mCurrentState);
        // Attached only after the player exists; while PREPARING the controller is set disabled.
        attachMediaController();
      }
      catch (IOException ioException)
      {
        Log.w(this.TAG, "Unable to open content: " + this.mUri, ioException);
        // Both failure branches set both states to ERROR and then call mErrorListener, which
        // notifies listeners of ERROR again and forwards to the caller's error listener.
        this.mCurrentState = STATE_ERROR;
        StateChange(this.mCurrentState);
        this.mTargetState = STATE_ERROR;
        // Routed through the internal error listener so callers see open failures like playback
        // errors.
        this.mErrorListener.onError(this.mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      }
      catch (IllegalArgumentException illegalArgumentException)
      {
        Log.w(this.TAG, "Unable to open content: " + this.mUri, illegalArgumentException);
        this.mCurrentState = STATE_ERROR;
        StateChange(this.mCurrentState);
        this.mTargetState = STATE_ERROR;
        this.mErrorListener.onError(this.mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      }
    }
  }

  /**
   * clearTargetState false keeps a pending start or pause for the next player, and true also
   * forgets it; with no player nothing changes, not even the state.
   */
  final void release(boolean clearTargetState)
  {
    if (this.mMediaPlayer != null)
    {
      this.mMediaPlayer.reset();
      this.mMediaPlayer.release();
      this.mMediaPlayer = null;
      this.mCurrentState = STATE_IDLE;
      StateChange(this.mCurrentState);
      if (clearTargetState)
        this.mTargetState = STATE_IDLE;
    }
  }

  private void toggleMediaControlsVisiblity()
  {
    // Requires a non-null controller; every caller checks for one first.
    if (this.mMediaController.isShowing())
      this.mMediaController.hide();
    else
      this.mMediaController.show();
  }

  @Override
  public void adjust(int ratioType)
  {
    // Stores the mode and re-lays out so onMeasure applies it.
    this.mRatioType = ratioType;
    invalateScreenSize();
  }

  @Override
  public boolean canPause()
  {
    return this.mCanPause;
  }

  @Override
  public boolean canSeekBackward()
  {
    return this.mCanSeekBack;
  }

  @Override
  public boolean canSeekForward()
  {
    return this.mCanSeekForward;
  }

  @Override
  public void forward()
  {
    // Because getCurrentPosition is 0 outside a playback state, calling this before preparation
    // stores 15000 as the pending seek. The target is not limited to the duration.
    seekTo(15000 + getCurrentPosition());
  }

  @Override
  public int getAudioSessionId()
  {
    return 0;
  }

  @Override
  public int getBufferPercentage()
  {
    // Reports 0 once the player is gone, even if the last buffering value was higher.
    return this.mMediaPlayer != null ? this.mCurrentBufferPercentage : 0;
  }

  @Override
  public int getCurrentPosition()
  {
    // Returns 0 whenever the player is absent, preparing, idle or in error.
    return isInPlaybackState() ? this.mMediaPlayer.getCurrentPosition() : 0;
  }

  @Override
  public int getDuration()
  {
    // For example, while preparing this returns -1; the first call after prepare reads, say,
    // 120000 from the player and caches it. A non-positive player value is not cached, so it is
    // read again on the next call.
    int duration;
    if (isInPlaybackState())
    {
      if (this.mDuration > 0)
      {
        duration = this.mDuration;
      }
      else
      {
        this.mDuration = this.mMediaPlayer.getDuration();
        duration = this.mDuration;
      }
    }
    else
    {
      this.mDuration = -1;
      duration = this.mDuration;
    }
    return duration;
  }

  @Override
  public int getLastSeekWhenDestoryed()
  {
    return this.lastSeekWhenDestoryed;
  }

  @Override
  public View getView()
  {
    return this;
  }

  /**
   * Focus is requested so onKeyDown receives key events; the state starts at IDLE with an IDLE
   * notification.
   */
  protected void initVideoView()
  {
    this.mVideoWidth = 0;
    this.mVideoHeight = 0;
    getHolder().addCallback(this.mSHCallback);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    this.mCurrentState = STATE_IDLE;
    StateChange(this.mCurrentState);
    this.mTargetState = STATE_IDLE;
  }

  @Override
  public boolean isEnforcementPause()
  {
    return this.enforcementPause;
  }

  @Override
  public boolean isEnforcementWait()
  {
    return this.enforcementWait;
  }

  @Override
  public boolean isInPlaybackState()
  {
    // True for PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED and STOPBACK while a player exists.
    return (this.mMediaPlayer != null) && (this.mCurrentState != STATE_ERROR) && (this.mCurrentState != STATE_IDLE) && (this.mCurrentState != STATE_PREPARING);
  }

  @Override
  public boolean isPaused()
  {
    // Only pause() stores STATE_PAUSED, so this turns false after start, completion, error or
    // release.
    return this.mCurrentState == STATE_PAUSED;
  }

  @Override
  public boolean isPlaying()
  {
    return (isInPlaybackState()) && (this.mMediaPlayer.isPlaying());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // back, volume, menu, call and end-call keys are left to the default handling
    boolean isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL);
    // Keys are handled only with a controller attached and a prepared player; otherwise they go
    // straight to super.
    if ((isInPlaybackState()) && (isKeyCodeSupported) && (this.mMediaController != null))
    {
      // The headset hook and play/pause keys toggle playback and are consumed.
      if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
      {
        if (this.mMediaPlayer.isPlaying())
        {
          pause();
          this.mMediaController.show();
        }
        else
        {
          start();
          this.mMediaController.hide();
        }
        return true;
      }
      // The stop key only pauses. Every other supported key toggles the controller
      // and still reaches super.
      if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mMediaPlayer.isPlaying()))
      {
        pause();
        this.mMediaController.show();
      }
      else
      {
        toggleMediaControlsVisiblity();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // getDefaultSize starts from the video size, or from the spec when the video size is still 0;
    // the ratio cases below only ever shrink one side.
    int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);
    LogTag.e("VideoSize,onMeasure  width:" + this.mVideoWidth + " height:" + this.mVideoHeight);
    if ((this.mVideoWidth > 0) && (this.mVideoHeight > 0))
    {
      // -1 keeps the video's own aspect ratio, 1 forces 4:3, 2 forces 16:9
      switch (this.mRatioType)
      {
      case -1:
        // Example: a 1280x720 video in 1080x1920 gives 1280*1920 > 720*1080, so height becomes
        // 720*1080/1280 = 607 after integer division.
        if (this.mVideoWidth * height > this.mVideoHeight * width)
        {
          height = this.mVideoHeight * width / this.mVideoWidth;
          break;
        }
        if (this.mVideoWidth * height < this.mVideoHeight * width)
          width = this.mVideoWidth * height / this.mVideoHeight;
        break;
      case 1:
        // Example: in 1080x1920, 1920*4 > 1080*3, so height becomes 1080*3/4 = 810 and width stays
        // 1080.
        if (height * 4 > width * 3)
        {
          height = width * 3 / 4;
          break;
        }
        if (height * 4 < width * 3)
          width = height * 4 / 3;
        break;
      case 2:
        // Example: in 1920x1200, 1200*16 > 1920*9, so height becomes 1920*9/16 = 1080.
        if (height * 16 > width * 9)
        {
          height = width * 9 / 16;
          break;
        }
        if (height * 16 < width * 9)
          width = height * 16 / 9;
        break;
      default:
        break;
      }
    }
    setMeasuredDimension(width, height);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Returning false does not consume the touch, so later events of the same gesture are not
    // delivered to this view.
    if ((isInPlaybackState()) && (this.mMediaController != null))
      toggleMediaControlsVisiblity();
    return false;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event)
  {
    if ((isInPlaybackState()) && (this.mMediaController != null))
      toggleMediaControlsVisiblity();
    return false;
  }

  @Override
  public void pause()
  {
    // The target becomes PAUSED even when nothing is playing, which stops onPrepared and
    // surfaceChanged from auto-starting.
    if ((isInPlaybackState()) && (this.mMediaPlayer.isPlaying()))
    {
      this.mMediaPlayer.pause();
      this.mCurrentState = STATE_PAUSED;
      StateChange(this.mCurrentState);
    }
    this.mTargetState = STATE_PAUSED;
  }

  public int resolveAdjustedSize(int desiredSize, int measureSpec)
  {
    // AT_MOST caps the desired size, EXACTLY replaces it, and UNSPECIFIED keeps it; for example,
    // desired 800 with AT_MOST 600 gives 600.
    int mode = View.MeasureSpec.getMode(measureSpec);
    int size = View.MeasureSpec.getSize(measureSpec);
    int result = desiredSize;
    switch (mode)
    {
    case View.MeasureSpec.AT_MOST:
      result = Math.min(desiredSize, size);
      break;
    case View.MeasureSpec.EXACTLY:
      result = size;
      break;
    default:
      break;
    }
    return result;
  }

  @Override
  public void rewind()
  {
    // The target is not limited to 0; for example, at 5000 ms the player is asked to seek to
    // -10000.
    seekTo(-15000 + getCurrentPosition());
  }

  @Override
  public void seekTo(int position)
  {
    // A seek before preparation is stored and replayed in onPrepared or surfaceChanged. Both
    // branches clear the position saved on surface destruction, so an explicit seek takes its
    // place.
    if (isInPlaybackState())
    {
      this.mMediaPlayer.seekTo(position);
      this.mSeekWhenPrepared = 0;
      this.lastSeekWhenDestoryed = 0;
    }
    else
    {
      this.mSeekWhenPrepared = position;
      this.lastSeekWhenDestoryed = 0;
    }
  }

  @Override
  public void setEnforcementPause(boolean enforcementPause)
  {
    // Only blocks future start() calls; a player that is already playing keeps playing.
    this.enforcementPause = enforcementPause;
  }

  @Override
  public void setEnforcementWait(boolean enforcementWait)
  {
    this.enforcementWait = enforcementWait;
  }

  @Override
  public void setMediaController(MediaController mediaController)
  {
    // The old controller is hidden before it is replaced so it does not stay on screen unattached.
    if (this.mMediaController != null)
      this.mMediaController.hide();
    this.mMediaController = mediaController;
    attachMediaController();
  }

  @Override
  public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener)
  {
    this.mOnBufferingUpdateListener = listener;
  }

  @Override
  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
  {
    this.mOnCompletionListener = listener;
  }

  @Override
  public void setOnErrorListener(MediaPlayer.OnErrorListener listener)
  {
    this.mOnErrorListener = listener;
  }

  @Override
  public void setOnInfoListener(MediaPlayer.OnInfoListener listener)
  {
    this.mOnInfoListener = listener;
  }

  @Override
  public void setOnPlayViewStateListener(OnPlayViewStateListener listener)
  {
    this.mOnPlayViewStateListener = listener;
  }

  @Override
  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
  {
    this.mOnPreparedListener = listener;
  }

  @Override
  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
    this.mOnSeekCompleteListener = listener;
  }

  @Override
  public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener)
  {
    this.mOnVideoSizeChangedListener = listener;
  }

  @Override
  public void setVideoPath(String path)
  {
    // The path string is parsed as a URI and opened in the same way as setVideoURI.
    setVideoURI(Uri.parse(path));
  }

  @Override
  public void setVideoPath(String path, Map headers)
  {
  }

  public void setVideoURI(Uri uri)
  {
    this.mUri = uri;
    // Any pending seek is dropped, so seekTo must come after setVideoURI to take effect; openVideo
    // opens now only if a surface exists.
    this.mSeekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
    LogTag.i(this.TAG, "uri=" + this.mUri.toString());
  }

  @Override
  public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener listener)
  {
    this.mOnVideoViewStateChangeListener = listener;
  }

  @Override
  public void start()
  {
    // Blocked while either enforcement flag is set or before preparation; in those cases only the
    // target is recorded.
    if ((!this.enforcementWait) && (!this.enforcementPause) && (isInPlaybackState()))
    {
      this.mMediaPlayer.start();
      this.mCurrentState = STATE_PLAYING;
      StateChange(this.mCurrentState);
    }
    this.mTargetState = STATE_PLAYING;
    // STATE_ENFORCEMENT is reported on every call, whether or not playback began.
    StateChange(STATE_ENFORCEMENT);
  }

  @Override
  public void stopPlayback()
  {
    // STOPBACK is reported even when there is no player. The player is stopped and released
    // directly, without the reset done in release().
    StateChange(STATE_STOPBACK);
    if (this.mMediaPlayer != null)
    {
      this.mMediaPlayer.stop();
      this.mMediaPlayer.release();
      this.mMediaPlayer = null;
      this.mCurrentState = STATE_IDLE;
      StateChange(this.mCurrentState);
      this.mTargetState = STATE_IDLE;
      // Hiding the view destroys the surface; since the player is already null, surfaceDestroyed
      // finds nothing to release and saves position 0.
      setVisibility(View.INVISIBLE);
    }
  }
}
