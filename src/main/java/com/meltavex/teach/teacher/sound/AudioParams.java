/*
 * Computes a recording buffer size: the platform minimum, rounded up to whole 160-unit frames, but
 * never smaller than the sample rate.
 */
package com.meltavex.teach.teacher.sound;

import android.media.AudioRecord;

final class AudioParams
{
    /**
     * Example: 1000 rounds up to 160 × 7 = 1120.
     */
    private static int alignToFrame(int minBufferSize) {
        // 向上舍入
        return 160 * (int)Math.ceil(minBufferSize / 160.0);
    }
    public static int getBufferSize(int sampleRateInHz) {
        int internalBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, 16, 2);
        internalBufferSize = alignToFrame(internalBufferSize);
        return Math.max(sampleRateInHz, internalBufferSize);
    }
}
