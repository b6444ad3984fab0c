/*
 * Global playback settings that PlayerThread passes to PCMPlayerPool; setFormat changes the stream
 * type.
 */
package com.meltavex.teach.teacher.sound;

public final class PCMPlayerSetting {

    /**
     * 输出音源类型
     */
    public static void setFormat(int source_setting) {
        format = source_setting;
    }

    public static int channels = 1;
    public static int sampleRate = 8000;
    public static int format = 3;
}
