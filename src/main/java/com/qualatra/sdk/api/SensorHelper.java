/*
 * Delivers the device's azimuth from the orientation sensor to one GyroscopeListener.
 * isSupportOrientationSensor checks that the sensor exists. registerGyroscopeListener stores the
 * listener and subscribes this object at UI rate, and unregisterListener undoes both.
 */
package com.qualatra.sdk.api;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorHelper implements SensorEventListener {

	public interface GyroscopeListener {
		void onRotationAngleChanged(float angle);
	}

	private SensorManager mSensorManager = null;
	private GyroscopeListener mListener = null;

	public SensorHelper() {
		mSensorManager = getSensorManager();
	}

	private static SensorManager getSensorManager() {
		return (SensorManager) Const.getAppContext().getSystemService(Context.SENSOR_SERVICE);
	}

	public static boolean isSupportOrientationSensor() {
		SensorManager manager = getSensorManager();
		return manager != null && manager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
	}

	public void registerGyroscopeListener(GyroscopeListener listener) {
		// The listener is stored before registering, so the first event already finds it.
		mListener = listener;
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	public void unregisterListener() {
		mSensorManager.unregisterListener(this);
		// Once this is null, onSensorChanged forwards nothing.
		mListener = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mListener != null) {
			// 方位角,单位为度
			mListener.onRotationAngleChanged(event.values[0]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
