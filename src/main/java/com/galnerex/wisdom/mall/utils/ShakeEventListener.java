/*
 * Each sensor reading passes through onSensorChanged, which alone decides whether onShake fires;
 * the only state kept between readings is the time of the last reported shake.
 */
package com.galnerex.wisdom.mall.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Accelerometer listener that reports a shake when the total acceleration exceeds
 * SHAKE_THRESHOLD times gravity. Shakes closer together than MIN_INTERVAL_MS are reported once.
 */
public class ShakeEventListener implements SensorEventListener {
    private static final float SHAKE_THRESHOLD = 1.8f;
    private static final long MIN_INTERVAL_MS = 500;

    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // At rest the magnitude is about 1; a reading of (15, 10, 9.81) m/s² gives about 2.09 and
        // counts as a shake.
        double gForce = Math.sqrt(x * x + y * y + z * z);
        if (gForce > SHAKE_THRESHOLD) {
            long now = SystemClock.elapsedRealtime();
            // Zero means no shake yet. Hits inside the interval do not move lastShakeTime, so
            // shakes at 1000 and 1300 ms report once and one at 1500 ms reports again.
            if (lastShakeTime == 0 || now - lastShakeTime >= MIN_INTERVAL_MS) {
                lastShakeTime = now;
                if (onShakeListener != null) {
                    onShakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
