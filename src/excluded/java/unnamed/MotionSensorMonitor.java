/*
 * Reads the accelerometer and gyroscope on a HandlerThread of its own and publishes MotionSample
 * objects to java.util.Observable observers. start registers both sensors and resets the timing
 * state. onSensorChanged stores each reading, with accelerometer values negated plus a copy with
 * gravity removed by highPassFilter, and marks that sensor ready. A sample goes out once every
 * registered sensor is ready and either 100 ms have passed or LaunchTimer.foregroundCount is 1.
 * stop unregisters the sensors and quits the thread; start and stop are synchronized, but readings
 * and flags are written on the sensor thread.
 */
package unnamed;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Observable;

public class MotionSensorMonitor extends Observable implements SensorEventListener {
	public SensorManager sensorManager;
	public Sensor accelerometer;
	public Sensor gyroscope;
	public HandlerThread sensorThread;

	// Time of the last observer notification
	public long lastNotifyTime = 0L;

	// State flags
	public boolean accelerometerRegistered = false;
	public boolean gyroRegistered = false;
	/**
	 * gyroReady and accelerometerReady are true once that sensor has delivered a reading since the
	 * last published sample, or for the whole session when the sensor is not registered, so one
	 * absent sensor does not block publishing.
	 */
	public boolean gyroReady = false;
	public boolean accelerometerReady = false;
	public boolean accuracyReceived = false;  // Set once an event with unreliable accuracy has been logged

	// Latest readings
	public float accel_x = -1;
	/**
	 * Readings stay -1 until the first event for that sensor arrives; accelerometer values are
	 * stored negated.
	 */
	public float accel_y = -1;
	public float accel_z = -1;
	/**
	 * The filtered_accel fields hold highPassFilter's output for the same event, negated like the
	 * raw values.
	 */
	public float filtered_accel_x = -1;
	public float filtered_accel_y = -1;
	public float filtered_accel_z = -1;
	public float gyro_x = -1;
	public float gyro_y = -1;
	public float gyro_z = -1;

	// High-pass filter state: a low-pass estimate of gravity that is subtracted from the readings
	public float filterStartNanos = 0;
	/**
	 * Per-axis gravity estimate for x, y and z, updated in place by each highPassFilter call;
	 * start does not reset it, so it carries over between sessions.
	 */
	public final float[] lowPassState = {0.0f, 0.0f, 0.0f};
	/**
	 * Counts samples filtered since start; together with filterStartNanos it gives highPassFilter
	 * its average sample rate.
	 */
	public int sampleCount = 0;
	/**
	 * True from start until the first sample is published, and carried in that sample.
	 */
	public boolean firstEvent = true;

	/**
	 * Message, tag, thread-name and service-name strings shared by all instances, filled by
	 * initStrings from the static initializer before any constructor runs.
	 */
	public static String noLooperMessage;
	public static String runningMessage;
	public static String alreadyStartedMessage;
	public static String stopMessage;
	public static String stateSeparator;
	public static String errorMessage;
	public static String sensorServiceName;
	public static String logTag;
	public static String sensorThreadName;
	public static String motionFailureKey;
	public static String sensorErrorMessage;
	public static String outOfMemoryMessage;
	public static String sensorsRegisteredMessage;
	public static String registrationFailedMessage;
	public static String accuracyMessage;
	public static String startingMessage;

	static {
		initStrings(false);
	}

	/**
	 * May be null; it is told only about the case where neither sensor registers.
	 */
	public final SnapshotListener callback;

	public MotionSensorMonitor(Application application, SnapshotListener callback) {
		this.callback = callback;

		try {
			// sensorManager is looked up once here; if this throws, the error is logged and
			// reported and the field stays null.
			sensorManager = (SensorManager) application.getApplicationContext().getSystemService(sensorServiceName);
		} catch (Exception e) {
			DiagnosticLogger.error(logTag, errorMessage, e);
			CrashReporter.report(e);
		}
	}

	public static void initStrings(boolean skip) {
		if (skip) {
			// With skip true the assignments below run twice: once through this call and again
			// after it returns.
			initStrings(false);
		}
		noLooperMessage = FlightSegmentInfo.xorDecode("");
		runningMessage = FlightSegmentInfo.xorDecode("");
		alreadyStartedMessage = FlightSegmentInfo.xorDecode("");
		stopMessage = FlightSegmentInfo.xorDecode("");
		stateSeparator = FlightSegmentInfo.xorDecode("");
		errorMessage = FlightSegmentInfo.xorDecode("");
		sensorServiceName = FlightSegmentInfo.xorDecode("");
		logTag = FlightSegmentInfo.xorDecode("");
		sensorThreadName = FlightSegmentInfo.xorDecode("");
		motionFailureKey = FlightSegmentInfo.xorDecode("");
		sensorErrorMessage = FlightSegmentInfo.xorDecode("");
		outOfMemoryMessage = FlightSegmentInfo.xorDecode("");
		sensorsRegisteredMessage = FlightSegmentInfo.xorDecode("");
		registrationFailedMessage = FlightSegmentInfo.xorDecode("");
		accuracyMessage = FlightSegmentInfo.xorDecode("");
		startingMessage = FlightSegmentInfo.xorDecode("");
	}

	/**
	 * Applies a high-pass filter to remove gravity from accelerometer readings.
	 * Uses a 0.18 s time constant and adapts the smoothing factor to the measured sample rate.
	 */
	public final float[] highPassFilter(float[] values) {
		// With 50 samples over 1 s since start, the rate is 50 Hz, dt is 0.02 and alpha is 0.18 /
		// 0.20 = 0.9. Each axis then keeps 90% of its old gravity estimate and takes 10% of the
		// new value. A first reading of 9.8 against an estimate of 0 moves the estimate to 0.98
		// and returns 8.82.
		float base = 0.18f;
		long currentNanos = System.nanoTime();
		sampleCount++;

		float elapsedSeconds = ((float) (currentNanos - filterStartNanos)) / 1000000000.0f;
		float sampleRateHz = (float) sampleCount / elapsedSeconds;

		float dt = 1.0f / sampleRateHz;
		// If no time has elapsed the rate is infinite and dt is 0; a non-finite dt is also forced
		// to 0. Either way alpha becomes 1, so the estimate is left unchanged and the reading
		// minus the old estimate is returned.
		if (Float.isNaN(dt) || Float.isInfinite(dt)) {
			dt = 0.0f;
		}

		float alpha = base / (dt + base);

		float[] result = new float[3];
		lowPassState[0] = alpha * lowPassState[0] + ((1.0f - alpha) * values[0]);
		lowPassState[1] = alpha * lowPassState[1] + ((1.0f - alpha) * values[1]);
		lowPassState[2] = alpha * lowPassState[2] + ((1.0f - alpha) * values[2]);

		result[0] = values[0] - lowPassState[0];
		result[1] = values[1] - lowPassState[1];
		result[2] = values[2] - lowPassState[2];

		// Any axis that comes out NaN or infinite is returned as 0, so published samples carry
		// only finite values.
		if (Float.isNaN(result[0]) || Float.isInfinite(result[0])) {
			result[0] = 0.0f;
		}
		if (Float.isNaN(result[1]) || Float.isInfinite(result[1])) {
			result[1] = 0.0f;
		}
		if (Float.isNaN(result[2]) || Float.isInfinite(result[2])) {
			result[2] = 0.0f;
		}

		return result;
	}

	// Whether an event with unreliable accuracy has been seen since start
	public boolean hasAccuracy() {
		return accuracyReceived;
	}

	// Start sensor monitoring
	public synchronized boolean start() {
		// Returns true when the thread is already alive, when a sensor is still registered, or
		// when at least one sensor registers now. Returns false when the thread yields no looper
		// or neither sensor registers.
		if (sensorThread != null && sensorThread.isAlive()) {
			DiagnosticLogger.info(logTag, runningMessage);
			return true;
		}

		if (accelerometerRegistered || gyroRegistered) {
			DiagnosticLogger.info(logTag, alreadyStartedMessage);
			return true;
		}

		DiagnosticLogger.error(logTag, startingMessage + Thread.currentThread());

		// getDefaultSensor returns null on a device without that sensor; registerListener then
		// reports failure, so that sensor counts as unregistered.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

		// Both listeners use a Handler on this thread's looper, so onSensorChanged runs on this
		// thread rather than the caller's.
		sensorThread = new HandlerThread(sensorThreadName);
		sensorThread.start();

		// getLooper waits until the thread has created its looper and returns null only if the
		// thread is no longer alive.
		Looper sensorLooper = sensorThread.getLooper();
		if (sensorLooper == null) {
			DiagnosticLogger.error(logTag, noLooperMessage);
			return false;
		}

		Handler handler = new Handler(sensorLooper);
		accelerometerRegistered = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME, handler);
		gyroRegistered = sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME, handler);

		DiagnosticLogger.debug(logTag, sensorsRegisteredMessage + gyroRegistered + stateSeparator + accelerometerRegistered);

		// Give up when neither sensor could be registered
		boolean registrationFailed = !accelerometerRegistered && !gyroRegistered;
		if (registrationFailed) {
			DiagnosticLogger.error(logTag, registrationFailedMessage);
			if (callback != null) {
				callback.onFailure(motionFailureKey, FailureType.MOTION_SENSOR_FAILURE);
			}
			// Neither sensor is registered at this point, so stop mainly quits the new thread
			// here.
			stop(); // Clean up
			return false;
		}

		// Mark sensors that weren't registered as ready (won't produce events)
		accelerometerReady = !accelerometerRegistered;
		// Example: with only the accelerometer registered, gyroReady stays true, so each
		// accelerometer event can publish once the throttle allows.
		gyroReady = !gyroRegistered;

		// The clock and filter counters restart here, so the first sample waits 100 ms after start
		// unless LaunchTimer.foregroundCount is 1.
		lastNotifyTime = SystemClock.uptimeMillis();
		filterStartNanos = System.nanoTime();
		sampleCount = 0;
		firstEvent = true;

		return true;
	}

	// Stop sensor monitoring and clean up resources
	public synchronized void stop() {
		// Unregisters only sensors that are registered and still referenced, clears
		// accuracyReceived and quits the thread. Readings, ready flags and the filter estimate are
		// kept; start later resets the ready flags and counters.
		DiagnosticLogger.error(logTag, stopMessage + Thread.currentThread());

		if (gyroRegistered && gyroscope != null) {
			sensorManager.unregisterListener(this, gyroscope);
			gyroRegistered = false;
			gyroscope = null;
		}

		if (accelerometerRegistered && accelerometer != null) {
			sensorManager.unregisterListener(this, accelerometer);
			accelerometerRegistered = false;
			accelerometer = null;
		}

		accuracyReceived = false;

		if (sensorThread != null && sensorThread.isAlive()) {
			// quitSafely lets messages already due be handled before the looper ends. The
			// reference is then dropped so the next start builds a new thread.
			sensorThread.quitSafely();
			sensorThread = null;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Not needed
	}

	// Handle sensor data updates and notify observers with throttling
	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			// Uses the same clock as lastNotifyTime, so the differences are milliseconds of
			// uptime, which excludes deep sleep.
			long now = SystemClock.uptimeMillis();

			// Log the first event reported with unreliable accuracy
			if (!accuracyReceived && event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
				DiagnosticLogger.info(logTag, accuracyMessage);
				accuracyReceived = true;
			}

			// Events of any other sensor type store nothing and only reach the publish check
			// below.
			switch (event.sensor.getType()) {
				case Sensor.TYPE_GYROSCOPE:
					// Only track events if gyro is registered
					if (gyroRegistered) {
						gyro_x = event.values[0];
						gyro_y = event.values[1];
						gyro_z = event.values[2];
						gyroReady = true;
					}
					break;
				case Sensor.TYPE_ACCELEROMETER:
					// Only track events if accelerometer is registered
					if (accelerometerRegistered) {
						accel_x = event.values[0];
						accel_y = event.values[1];
						accel_z = event.values[2];

						// The filter receives event.values before negation, so the filtered copy
						// is computed from raw readings and negated afterwards along with them.
						float[] filtered = highPassFilter(event.values);
						filtered_accel_x = filtered[0];
						filtered_accel_y = filtered[1];
						filtered_accel_z = filtered[2];

						accel_x = accel_x * -1;
						accel_y = accel_y * -1;
						accel_z = accel_z * -1;

						filtered_accel_x = filtered_accel_x * -1;
						filtered_accel_y = filtered_accel_y * -1;
						filtered_accel_z = filtered_accel_z * -1;

						accelerometerReady = true;
					}
					break;
			}

			// Only notify when we have data from all registered sensors and enough time has passed or the launch flag is set
			if (gyroReady && accelerometerReady &&
					(now - lastNotifyTime >= 100 || LaunchTimer.foregroundCount == 1)) {

				// Example: both sensors registered and last sample at 1000 ms. A gyro event at
				// 1050 and an accelerometer event at 1080 leave both ready but publish nothing,
				// since 80 ms is under 100. The next event at or after 1100 publishes, with
				// timeSinceLastNotify taken before lastNotifyTime is overwritten.
				long timeSinceLastNotify = now - lastNotifyTime;
				lastNotifyTime = now;

				// Any nonzero foregroundCount marks this sample with 2 instead of 1, though only
				// the value 1 bypasses the throttle; clearing it limits the mark to this one
				// sample.
				boolean wasInForeground = LaunchTimer.foregroundCount != 0;
				LaunchTimer.foregroundCount = 0;

				// Observable ignores notifyObservers unless setChanged was called first; observers
				// are called here on the sensor thread.
				setChanged();
				notifyObservers(new MotionSample(
						accel_x, accel_y, accel_z,
						filtered_accel_x, filtered_accel_y, filtered_accel_z,
						gyro_x, gyro_y, gyro_z,
						lastNotifyTime,
						wasInForeground ? 2 : 1,
						firstEvent,
						timeSinceLastNotify
				));

				// Reset ready flags only for sensors that are actually registered
				gyroReady = !gyroRegistered;
				accelerometerReady = !accelerometerRegistered;
				firstEvent = false;
			}
		} catch (OutOfMemoryError e) {
			DiagnosticLogger.error(outOfMemoryMessage, e.getMessage());
		} catch (Exception e) {
			// Other exceptions are logged and reported and the event is dropped; the listeners
			// stay registered.
			DiagnosticLogger.info(logTag, sensorErrorMessage, e);
			CrashReporter.report(e);
		}
	}
}
