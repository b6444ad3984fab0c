/*
 * Records 8 kHz mono 16-bit microphone audio on one singleton background thread, passing
 * 1600-sample blocks to RecordEncoderPool and reporting the level to an OnRecordListenner.
 * startRecord sets recording, starts the thread once and wakes it through lock. run then creates
 * an AudioRecord and calls onStart to build the encoder. It reads until recording turns false,
 * flushes the partial block, and calls finishRecord and release before waiting again. stopRecord
 * clears recording from another thread, and cancelled tells the pool's stop whether to discard the
 * output.
 */
package com.meltavex.teach.teacher.sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.meltavex.sdk.talk.utils.T;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RecordThread extends Thread {
    /**
     * Created eagerly; a Thread can run only once, so this single object serves every recording.
     */
    private static RecordThread instance = new RecordThread();
    private AudioRecord audioRecord;
    private AudioRecord activeAudioRecord; // 当前正在录制的对象
    private volatile boolean recording = false; // 是否正在录制
    /**
     * At 8000 samples per second, 1600 samples is 200 ms of audio per block sent to the pool.
     */
    private short pcmBuffer[] = new short[1600]; // 每次采样数据大小
    /**
     * An empty array used only as the monitor for the wait/notify handshake.
     */
    private final byte lock[] = new byte[0]; // 用于等待录制的信号
    private AtomicBoolean exitFlag = new AtomicBoolean(false); // 退出线程标识位

    private Pcm2OggEncoder encoder = null; // 当前编码器
    /**
     * Counts samples (shorts) already placed in pcmBuffer, not bytes.
     */
    private int mOffset = 0; // 当前采集buffer的偏移量
    private String fileName = null; // 生成的文件名
    /**
     * Starts true and is reset to true by startRecord and after each recording, so output counts
     * as cancelled unless stopRecord(false) runs.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(true); // 当前采集是否被取消

    long time = 0;
    OnRecordListenner listener = null;

    private RecordThread() {
    }

    public static RecordThread getInstance() {
        return instance;
    }

    private void createAudioRecord() {
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                AudioParams.getBufferSize(8000));
    }

    /**
     * 对线程等待期间中的控制进行同步
     */
    public void waitForRecordSignal() {
        synchronized (lock) {
            try {
                // Checking the flag under the same monitor that notifyRecordSignal takes means a
                // start signal sent before the thread reaches wait() is not lost; an interrupt
                // just returns and the run loop re-checks.
                if (!this.isRecording()) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * 唤醒等待录制信号的录制线程
     */
    public void notifyRecordSignal() {
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 通知编码器停止，并通知UI线程录制结束
     */
    public void finishRecord() {
        // encoder was set by onStart, which both branches of run call before finishRecord.
        RecordEncoderPool.getInstance().stop(cancelled.get());
        recording = false;
        if (listener != null) {
            listener.onRecordEnd(encoder.getFileName());
        }
    }

    public boolean isExit2() {
        return exitFlag.get();
    }

    public void sleepQuietly(long mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
        }
    }

    public void setOnRecordListener(OnRecordListenner listener) {
        this.listener = listener;
    }

    /**
     * {@link #run()} 录制线程会在读取数据之后调用该方法，通知UI更新波锋图
     *
     * @param pcmData PCM数据
     * @param size    数据有效长度
     */
    public void dispatchRecording(short pcmData[], int size) {
        int v = 0;
        // A size of 0 marks the paused state and reports a level of 0 without reading the buffer.
        if (size != 0) {
            v = PCMUtil.computeLevel(pcmData, size);
        }
        if (listener != null) {
            listener.onRecording(v);
        }
    }

    /**
     * 判断是否可以进行录制，没有设置监听器时总是可以录制
     *
     * @return 是否可以进行录制
     */
    public boolean canRecord() {
        return listener == null || listener.canRecord();
    }

    /**
     * recording must be true before notifyRecordSignal, so the record thread either skips wait()
     * or is woken from it.
     */
    public synchronized void startRecord(String fileName) {
        time = System.currentTimeMillis();
        recording = true;
        exitFlag.set(false);
        this.fileName = fileName;
        if (this.getState() == Thread.State.NEW) {
            start();
        }
        notifyRecordSignal();
        cancelled.set(true);
    }

    // Not synchronized: the record thread asks this while holding lock, which startRecord (holding
    // this) waits for to signal it; the flag is volatile.
    public boolean isRecording() {
        return recording;
    }

    /**
     * Runs on the record thread and builds a new encoder for each recording from the fileName
     * saved by startRecord.
     */
    public void onStart() {
        encoder = new Pcm2OggEncoder(fileName);
        RecordEncoderPool.getInstance().setEncoder(encoder);
        encoder.startEncoding();
        encoder.setListener(listener);
        if (listener != null) {
            listener.onRecordStart(fileName);
        }
    }

    public void release() {
        // After a successful start both fields point to the same object, and this check keeps it
        // from being released twice.
        if (audioRecord != null && audioRecord != activeAudioRecord) {
            audioRecord.release();
        }
        if (activeAudioRecord != null) {
            activeAudioRecord.release();
            activeAudioRecord = null;
        }
        // 重设值
        audioRecord = null;
    }

    @Override
    public void run() {
        T.v("[record] run1 isExit():%b", this.isExit2());
        while (!this.isExit2()) {
            /**
             * 等待录音命令的产生
             */
            this.waitForRecordSignal();
            T.v("[record] run2 isExit():%b", this.isExit2());
            if (this.isExit2()) {
                break;
            }
            /**
             * 初始化AudioRecord的必要参数
             */
            createAudioRecord();
            T.v("[record] mAudioRecord.getState():%d",
                    audioRecord.getState());
            // Even if the recorder fails to initialize, onStart and finishRecord still run, so the
            // listener gets both start and end events.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                // 通知UI线程，当前已经启动录音
                onStart();
                audioRecord.startRecording();
                activeAudioRecord = audioRecord;
                /**
                 * 在录音期间，如果期间出现异常，那么停止录音 如果录音期间出现暂停的状态，那么将采取不添加数据的方式 如果结束录音，那么跳出循环，进入finishRecord()逻辑，将掉落的数据也编码
                 */
                try {
                    mOffset = 0;
                    T.v("[record] begin recording:%b",
                            this.isRecording());
                    while (this.isRecording()) {
                        T.v(
                                "[record] is recording:%b, canRecording:%b",
                                this.isRecording(), this.canRecord());
                        if (canRecord()) {
                            // 有可能一次读取不完，所以需要分多次读取
                            mOffset += audioRecord.read(pcmBuffer, mOffset,
                                    160);
                            if (mOffset >= pcmBuffer.length) {
                                dispatchRecording(pcmBuffer, mOffset);
                                // 添加到编码池等待编码
                                RecordEncoderPool.getInstance().addSamples(
                                        pcmBuffer.clone());
                                mOffset = 0;
                            }
                        } else {
                            dispatchRecording(pcmBuffer, 0);
                        }
                    }
                    // Routes the normal end of recording into the catch block, so normal and error
                    // exits share one flush-and-cleanup path.
                    throw new Exception();
                } catch (Exception ex) {
                    // Samples gathered since the last full block are dispatched and queued before
                    // the encoder is stopped.
                    if (mOffset > 0) {
                        dispatchRecording(pcmBuffer, mOffset);
                        RecordEncoderPool.getInstance().addSamples(
                                pcmBuffer.clone());
                    }
                    finishRecord();
                    this.release();
                    cancelled.set(true);
                }
            } else {
                // 如果录音器未能初始化，那么直接结束编码，通知UI线程
                this.onStart();
                finishRecord();
                this.release();
            }
        }
    }

    /**
     * 只在线程尚未启动时启动线程
     */
    @Override
    public void start() {
        // Thread.start throws if called twice, so repeated calls become no-ops.
        if (this.getState() == Thread.State.NEW) {
            super.start();
        }
    }

    public void stopRecord(boolean cancel) {
        // Set before recording is cleared, so finishRecord on the record thread reads this value
        // when it stops the pool.
        cancelled.set(cancel);
        if (cancel) {
            // A cancel blocks the calling thread for 500 ms before recording is cleared.
            sleepQuietly(500);
        }
        recording = false;
    }

    /**
     * Extends the encoder's listener so that onStart can hand the same object to Pcm2OggEncoder.
     */
    public interface OnRecordListenner extends Pcm2OggEncoder.OnEncoderListenner {
        void onRecordStart(String fileName); // 开始录制

        boolean canRecord(); // 判断是否可以录制

        void onRecording(int volume); // 录制的声音大小

        void onRecordEnd(String fileName); // 结束录制
    }
}
