/*
 * Turns three-axis sensor readings into shake events and calls the callback registered in
 * state.shakeCallbacks for the current top activity. The last reading, the sample time and the
 * last shake time all live in the shared AdVisibilityTracker, so this listener holds no state of
 * its own.
 */
package com.pelvavik.plugin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
    public final AdVisibilityTracker state;

    public ShakeDetector(AdVisibilityTracker state) {
        this.state = state;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = currentTimeMillis - this.state.lastTimestamp;
        // A reading less than 50 ms after the last sample is skipped without moving lastTimestamp.
        // This also keeps timeInterval at 50 or more, so the division below never sees zero.
        if (timeInterval >= 50) {
            this.state.lastTimestamp = currentTimeMillis;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - this.state.lastX;
            float deltaY = y - this.state.lastY;
            float deltaZ = z - this.state.lastZ;

            // Stored on every sample, so each delta is measured against the previous sample
            // whether or not a shake fired.
            this.state.lastX = x;
            this.state.lastY = y;
            this.state.lastZ = z;

            // The change magnitude per elapsed millisecond, times 10000, e.g. a change of 3 over
            // 50 ms gives 600. It is compared against state.shakeThreshold.
            double shakeSpeed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

            // Fire at most once per second when the movement is fast enough
            if (shakeSpeed >= this.state.shakeThreshold && currentTimeMillis - this.state.lastShakeTime > 1000) {
                // Set before the callback runs, so a callback that throws still starts the
                // one-second cooldown.
                this.state.lastShakeTime = currentTimeMillis;
                try {
                    String activityHash = this.state.getActivityKey(TopActivityHolder.getTopActivity());
                    if (this.state.shakeCallbacks.containsKey(activityHash)) {
                        this.state.shakeCallbacks.get(activityHash).onComplete();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
