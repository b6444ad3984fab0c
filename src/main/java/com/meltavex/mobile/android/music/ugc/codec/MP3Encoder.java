/*
 * Keeps the native handle from createLameGlobalFlags, with the Lame library loaded at class
 * initialization.
 */
package com.meltavex.mobile.android.music.ugc.codec;

public class MP3Encoder
{
  private long nativeHandle = 0L;

  public MP3Encoder()
  {
    this.nativeHandle = createLameGlobalFlags();
  }

  private native long createLameGlobalFlags();

  static
  {
    System.loadLibrary("Lame");
  }
}
