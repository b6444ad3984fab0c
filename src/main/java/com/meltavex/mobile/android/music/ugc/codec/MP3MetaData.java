/*
 * Holds an MP3 stream's sample rate, frame size and channel count, which toString prints under the
 * labels shown.
 */
package com.meltavex.mobile.android.music.ugc.codec;

public class MP3MetaData
{
  private int sampleRate;
  private int frameSize;
  private int channelCount;

  @Override
  public String toString()
  {
    return "MP3MetaData [mSamleRate=" + this.sampleRate + ", mFrameSize=" + this.frameSize + ", mChannelCount=" + this.channelCount + "]";
  }
}
