/*
 * Reads the proximity distance from each sensor event and asks the switcher to route audio to the
 * earpiece when something is close, or to the speaker otherwise.
 */
package com.meltavex.mobile.android.audio.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SpeakerEarcapSwitcher$1 implements SensorEventListener {
    final SpeakerEarcapSwitcher switcher;

    SpeakerEarcapSwitcher$1(SpeakerEarcapSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        // Negative readings are ignored and leave the current mode unchanged.
        if (!(distance < 0)) {
            float maxRange = event.sensor.getMaximumRange();
            // The threshold is the sensor's maximum range capped at 1.0. With a 5.0 range the
            // threshold is 1.0, so a reading of 0 selects the earpiece and 5.0 selects the
            // speaker; with a 0.5 range, 0.5 itself selects the speaker.
            if (!(maxRange <= 1.0f)) {
                maxRange = 1.0f;
            }
            if (distance < maxRange) {
                this.switcher.switchToEarcap();
            } else {
                this.switcher.switchToSpeaker();
            }
        }
    }
}
