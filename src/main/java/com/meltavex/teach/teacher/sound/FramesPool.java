/*
 * Singleton FIFO queue that carries PCMFrame objects from the decoder to the playback loop.
 * takeFrame blocks on lock until a frame exists and then removes the head. addFrame appends under
 * frames, then wakes one waiter on lock. clearCache empties the queue while holding both monitors,
 * so it cannot interleave with a take.
 */
package com.meltavex.teach.teacher.sound;

import java.util.LinkedList;
import java.util.List;

final class FramesPool {

    private final List frames = new LinkedList();
    private final byte[] lock = new byte[0];

    private FramesPool() {
    }

    public static FramesPool getInstance() {
        return instance;
    }

    public PCMFrame takeFrame() {
        PCMFrame return_pcmframe;
        try {
            synchronized (lock) {
                // A while loop, not an if, so a wakeup that still finds the queue empty waits
                // again.
                while (frames.isEmpty())
                    lock.wait();
                synchronized (frames) {
                    return_pcmframe = (PCMFrame)frames.remove(0);
                    return return_pcmframe;
                }
            }
        } catch (Exception e) {
            // An interrupted wait or any failure yields null instead of a frame.
            return_pcmframe = null;
        }
        return return_pcmframe;
    }

    public void addFrame(PCMFrame frame) {
        synchronized (frames) {
            frames.add(frame);
        }
        synchronized(lock) {
            lock.notify();
        }
    }

    public void clearCache() {
        synchronized (lock) {
            synchronized (frames) {
                frames.clear();
            }
        }
    }

    private static FramesPool instance = new FramesPool();
}
