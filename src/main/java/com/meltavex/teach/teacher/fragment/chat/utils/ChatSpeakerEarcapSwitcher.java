/*
 * Switches voice playback between earpiece and loudspeaker based on proximity sensor readings.
 * register replaces any earlier listener with a new one and keeps its details in registration,
 * which unregister later uses to remove it. Both methods are synchronized, so they don't
 * interleave. Each reading calls switchToEarpiece or switchToSpeaker, which change the
 * VoiceManager stream type and show a toast only while audio is playing.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.meltavex.mobile.android.audio.sensor.SensorRegisterInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.sound.VoiceManager;

/**
 * 类功能描述：切换扬声器和听筒
 */
public class ChatSpeakerEarcapSwitcher {
    private SensorManager sensorManager;
    private SensorRegisterInfo registration;
    private Context mContext;

    public ChatSpeakerEarcapSwitcher(Context context) {
        mContext = context;
    }

    /**
     * 注册距离传感器，无传感器时返回 null
     */
    public synchronized SensorRegisterInfo register() {
        // Dropping the previous listener first keeps at most one registered at a time.
        unregister();

        // Register for events
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        SensorEventListener listener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] is the distance reported by the proximity sensor.
                float distance = event.values[0];

                // Negative readings are ignored. A reading below 1, such as 0, picks the earpiece,
                // and 1 or more, such as 5, picks the speaker.
                if (distance < 0) {
                } else if (distance < 1) {
                    // 切换听筒
                    switchToEarpiece();
                } else {
                    // 切换扬声器
                    switchToSpeaker();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // Returns null when the device has no proximity sensor. It also returns null when
        // registerListener fails, because unregister above has already cleared registration.
        if (sensor == null) {
            return null;
        } else {
            boolean success = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            if (success) {
                registration = new SensorRegisterInfo(Sensor.TYPE_PROXIMITY, SensorManager.SENSOR_DELAY_NORMAL, sensor,
                        listener, null, null);
            }
            return registration;
        }
    }

    public synchronized void unregister() {
        if (registration != null) {
            // Relies on the sensorManager set by the register call that created this registration.
            sensorManager.unregisterListener(registration.getSensorListener(), registration.getSensor());
            registration.clear();
            registration = null;
        }
    }

    /**
     * 切换至听筒模式
     */
    public void switchToEarpiece() {
        VoiceManager.getInstance().setStreamType(AudioManager.STREAM_VOICE_CALL);
        // Only the earpiece path calls syncVolume after changing the stream type.
        VoiceManager.getInstance().syncVolume();
        if (VoiceManager.getInstance().isPlaying()) {
            AppMethods.showToast("切换至听筒模式");
        }
    }

    /**
     * 切换至扬声器模式
     */
    public void switchToSpeaker() {
        VoiceManager.getInstance().setStreamType(AudioManager.STREAM_MUSIC);
        if (VoiceManager.getInstance().isPlaying()) {
            AppMethods.showToast("切换至扬声器模式");
        }
    }
}
