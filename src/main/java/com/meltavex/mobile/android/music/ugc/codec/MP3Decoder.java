/*
 * Wraps a native MP3 decoder. The static block loads the Lame library when the class is first
 * initialized, and the constructor keeps the handle that hipDecodeInit returns.
 */
package com.meltavex.mobile.android.music.ugc.codec;

import java.util.LinkedList;
import java.util.Queue;

public class MP3Decoder
{
  private long nativeHandle = 0L;
  private MP3MetaData metaData = null;
  private Queue pendingFrames = new LinkedList<>();
  private short[] inputBuffer = null;
  private short[] outputBuffer = null;
  private int bufferSize = 0;

  public MP3Decoder()
  {
    this.nativeHandle = hipDecodeInit();
  }

  private native long hipDecodeInit();

  static
  {
    System.loadLibrary("Lame");
  }
}
