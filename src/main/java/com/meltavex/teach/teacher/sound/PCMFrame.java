/*
 * Holds a block of 16-bit samples with a size and a read offset starting at 0; null samples serve
 * as the end-of-stream marker.
 */
package com.meltavex.teach.teacher.sound;

class PCMFrame {
    public PCMFrame(short[] samples, int size) {
        this.samples = null;
        mSize = 0;
        mOffset = 0;
        this.samples = samples;
        mSize = size;
        mOffset = 0;
    }

    public static PCMFrame createEmpty() {
        return new PCMFrame(null, 0);
    }

    public short samples[];
    public int mSize;
    public int mOffset;

 
    public interface PCMOFFSET {

    }
}
