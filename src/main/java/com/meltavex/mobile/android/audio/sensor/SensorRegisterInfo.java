/*
 * Holds the parameters of one sensor listener registration, so the registration can later be
 * undone with the same listener and sensor. Only the sensor and listener have getters; the type,
 * delay and handlers are stored and later cleared. The speaker/earpiece switcher's release()
 * unregisters using the getters and then calls clear().
 */
package com.meltavex.mobile.android.audio.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * SensorManager注册的类
 * 
 */
public class SensorRegisterInfo {

	private int sensorType;

	private int delay;

	private Sensor sensor;

	private SensorEventListener sensorListener;

	private Handler handler;

	private Handler backupHandler;

	public SensorRegisterInfo(int sensorType, int delay, Sensor sensor,
			SensorEventListener sensorListener, Handler handler,
			Handler backupHandler) {
		this.sensorType = sensorType;

		this.delay = delay;

		this.sensor = sensor;

		this.sensorListener = sensorListener;

		this.handler = handler;

		this.backupHandler = backupHandler;
	}

	public Sensor getSensor() {
		return sensor;
	}

	public SensorEventListener getSensorListener() {
		return sensorListener;
	}

	/**
	 * Resets the ints to -1 and drops every reference. After this the getters return null, so it
	 * must run only after unregistering.
	 */
	public void clear() {
		sensorType = -1;

		delay = -1;

		this.sensor = null;

		this.sensorListener = null;

		this.handler = null;

		this.backupHandler = null;
	}
}
