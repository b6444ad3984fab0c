/*
 * Encodes recorded sample buffers in arrival order on one background thread, started by the first
 * getInstance call. addSamples queues a buffer and wakes the thread, which encodes it with the
 * current Pcm2OggEncoder under encoderLock. setEncoder must be called before the first buffer,
 * because the loop uses encoder without a null check. An empty buffer, queued by stop(true), ends
 * the encoder after all earlier buffers. stop(false) ends it at once with saving off, drops the
 * queue and increments discards, so a buffer already taken is skipped.
 */
package com.meltavex.teach.teacher.sound;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 按照序列进行pcm编码
 */
public class RecordEncoderPool implements Runnable {
     public static RecordEncoderPool getInstance() {
        if(instance.thread.getState() == Thread.State.NEW)
            instance.thread.start();
        return instance;
    }

    public void setEncoder(Pcm2OggEncoder enc) {
        encoder = enc;
    }

    public void addSamples(short buffer[]) {
        synchronized (pendingSamples) {
            pendingSamples.add(buffer);
            pendingSamples.notify();
        }
    }

    @Override
    public void run() {
        while (true) {
            short buffer[];
            int taken;
            synchronized (pendingSamples) {
                if (pendingSamples.size() == 0)
                    try {
                        pendingSamples.wait();
                        // continue rechecks the queue after waking, which covers spurious wakeups.
                        continue;
                    } catch (InterruptedException interruptedexception) {
                        continue;
                    }
                try {
                    buffer = (short[]) pendingSamples.remove(0);
                } catch (Exception exception) {
                    continue;
                }
                // Snapshot of discards taken under the queue lock and compared again under
                // encoderLock.
                taken = discards;
            }
            // Null buffers are skipped.
            if (buffer == null)
                continue;
            synchronized (encoderLock) {
                // A stop(false) between taking and encoding changed discards, so this buffer
                // belongs to the discarded recording and is dropped.
                if (taken != discards)
                    continue;
                // A zero-length buffer is the end marker queued by stop(true).
                if (buffer.length == 0) {
                    encoder.end();
                    recording.set(false);
                    continue;
                }
                recording.set(true);
                encoder.encode(buffer, 0, buffer.length);
            }
        }
    }

    public void stop(boolean save) {
        if (save) 
            addSamples(new short[0]);
        else {
            synchronized (encoderLock) {
                // Saving is turned off before end(), so Pcm2OggEncoder does not write the file.
                encoder.setSaveToFile(false);
                encoder.end();
                synchronized (pendingSamples) {
                    pendingSamples.clear();
                    // The increment makes the loop drop any buffer it took before this stop.
                    discards++;
                }
                recording.set(false);
            }
        }
    }


    public static RecordEncoderPool instance = new RecordEncoderPool();
    public List pendingSamples;
    public Thread thread;
    public AtomicBoolean recording;
    Pcm2OggEncoder encoder;
    private final Object encoderLock = new Object();
    private int discards;


    public RecordEncoderPool() {
        pendingSamples = new LinkedList();
        thread = new Thread(this);
        recording = new AtomicBoolean(false);
        encoder = null;
    }
}
