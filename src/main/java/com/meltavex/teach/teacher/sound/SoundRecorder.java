/*
 * Streams raw AudioRecord bytes into a file from a worker Runnable and reports progress through a
 * NotifyHandlerObserver. RecordingTask.run starts recording under the recorder's shared lock. It
 * then loops while the recording flag stays set, reads up to bufferSize bytes per pass under that
 * lock, and writes each read to a buffered stream. States sent are 1 for progress, -1 for a write
 * error, -2 for a close error, -3 after repeated empty reads, and 3 at the end.
 */
package com.meltavex.teach.teacher.sound;

import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.teach.teacher.R;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundRecorder {

	AudioRecord audioRecord = null;
	AtomicBoolean recording = new AtomicBoolean(false);
	Object lock = new Object();

	private Thread captureThread = null;

	private Object tag = null;
	
	private NotifyHandlerObserver notifyHandlerObserver = new NotifyHandlerObserver(R.id.recorder_notify_messager);
	
	final void LOGD(String message)
	{
		if(!TextUtils.isEmpty(message))
		{
			Log.d("SoundRecorder",message);
		}
	}
	
	/**
	 * The arguments are forwarded in a different order: volume, duration, then state.
	 */
	final void notifyRecordState(int state,int volume,int duration)
	{
		if(notifyHandlerObserver != null)
		{
			notifyHandlerObserver.notifyHandlers(volume, duration, state);
		}
	}

	public static class RecordingTask implements Runnable {

		SoundRecorder mRecorder;
		private FileOutputStream outStream;
		private byte[] buffer;
		private long totalRecordedDataSize;
		private int bufferSize;
		
		private void sleepQuietly(long mills)
		{
			try {
				Thread.sleep(mills);
			} catch (InterruptedException e) {
			}
		}
		
		/**
		 * Takes the first little-endian 16-bit sample of each frame, sums the squares, and divides
		 * the square root by the frame count. It turns that into decibels, then scales it and
		 * clamps it to 0..200. Example: 1600 samples of 1000 give sqrt(1.6e9)=40000, /1600=25,
		 * 10*log10(25)≈13, 13*3+15=54; all-zero samples end at 0.
		 */
		private int computeVolume(byte[] data, int bytesReaded, int frameSize) {
			int volume = 0;
			if (data == null || data.length == 0 || frameSize == 0)
				return 0;
			bytesReaded /= 2 * frameSize;
			if (bytesReaded == 0)
				return 0;
			double result = 0;
			for (int i = 0; i < bytesReaded; i++) {
				int k = (data[i * 2 * frameSize] & 0xFF)
						| ((data[i * 2 * frameSize + 1] & 0xFF) << 8);
				short temp = (short) k;
				result += temp * temp;
			}
			result = (int) (Math.sqrt(result) / bytesReaded);
			result = 10 * Math.log10(result);
			volume = result > Integer.MAX_VALUE ? Integer.MAX_VALUE
					: (int) result;
			volume = volume * 3 + 15;
			volume = volume > 200 ? 200 : volume;
			volume = volume < 0 ? 0 : volume;
			return volume;
		}
		@Override
		public void run() {
			DataOutputStream dos = null;
			// Closing this wrapper in finally also closes outStream, which must be set before run
			// is called.
			dos = new DataOutputStream(new BufferedOutputStream(this.outStream));
			mRecorder.LOGD("[[read start>>>>>>>>>>>>>>>>>>>>>]]");
			try {
				if (mRecorder.audioRecord != null) {
					synchronized (mRecorder.lock) {
						mRecorder.audioRecord.startRecording();
					}
					int index = 0;
					while (mRecorder.recording.get()) {
						int readed = 0;
						readed = bufferSize;
						int result = 0;
						synchronized (mRecorder.lock) {
							if (mRecorder.audioRecord != null) {
								result = mRecorder.audioRecord.read(buffer,
										0, readed);
							}
						}
						// Counts consecutive empty or failed reads; a good read resets the count,
						// and after five failures with 100 ms sleeps (about half a second) state
						// -3 is sent and the loop ends.
						if (result <= 0) {
							index++;
							sleepQuietly(100);
							mRecorder.LOGD(index + " : What's wrong here ? ===> "
									+ result);
							if (index >= 5) {
								mRecorder.LOGD("We have read " + index
										+ " times, but still can not get any data");
								mRecorder.notifyRecordState(-3,0,0);
								break;
							}
						} else {
							try {
								index = 0;
								int volume = computeVolume(buffer, result, 1);
								totalRecordedDataSize += result;
								// Converts total bytes to milliseconds at 32000 bytes per second;
								// for example, 64000 bytes gives 2000.
								int passedSeconds = (int) (totalRecordedDataSize * 1000 / 32000);
								mRecorder.notifyRecordState(1,volume,passedSeconds);
								dos.write(buffer, 0, result);
							} catch (IOException e) {
								mRecorder.notifyRecordState(-1,0,0);
								
							}
						}
					}
				}
			} finally {
				if (dos != null) {
					try {
						dos.close();
					} catch (IOException e) {
						mRecorder.notifyRecordState(-2,0,0);
						mRecorder.LOGD("[[Channel close error]]");
					}
				}
			}
			// Sent after cleanup on every exit path that does not throw, including the break after
			// state -3.
			mRecorder.notifyRecordState(3,0,0);

		}

	}
}
