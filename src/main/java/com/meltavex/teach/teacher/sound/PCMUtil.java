/*
 * Maps the RMS amplitude of the first read samples to a level from 0 to 6.
 */
package com.meltavex.teach.teacher.sound;

/**
 * PCM流处理工具
 */
public class PCMUtil {
    
    /**
     * 计算音量等级(0-6)
     */
    public static int computeLevel(short samples[], int read) {
        int level;
        double perSquare;
        if (samples == null)
            level = 0;
        else {
            // With read 0, 0.0/0 is NaN, which casts to 0, so the level becomes 0.
            perSquare = 0.0;
            // Each square fits in an int, at most 32768² = 1073741824.
            for (int i = 0; i < read; i++)
                perSquare += samples[i] * samples[i];
            // Example: samples 300 and -300 give sqrt(180000/2) = 300, which is level 2.
            level = (int)Math.sqrt(perSquare / read);
            if (level > 0.0 && level <= 100.0)
                level = 1;
            else if (level > 100.0 && level <= 1000.0)
                level = 2;
            else if (level > 1000.0 && level <= 3000.0)
                level = 3;
            else if (level > 3000.0 && level <= 8000.0)
                level = 4;
            else if (level > 8000.0 && level <= 15000.0)
                level = 5;
            else if (level > 15000.0 && level <= 32768.0)
                level = 6;
            else
                level = 0;
        }
        return level;
    }
}
