package com.telvafen.syronor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.telvafen.widget.Curtain;

/**
 * Turns the screen off with a proximity wake lock while the sensor reads "near" and tells the
 * director when this changes.
 */
public class CallProximityManager implements SensorEventListener {
    // Treat the proximity detected state as the opposite of the sensor's
    // reported value.
    private boolean m_invertProximitySensor = false;

    // Distance below which the proximity sensor will report as "near".
    private static final float PROXIMITY_THRESHOLD = 5.0f;

    // Whether we are currently tracking the proximity sensor.
    private boolean m_proximitySensorTracked = false;

    // Forces the first sensor reading after startTracking() to be applied.
    private boolean m_isFirstRun = true;

    // Whether we have currently called WakeLock.acquire().
    private boolean m_acquired = false;

    private PowerManager.WakeLock m_wakeLock;

    private static final String TAG = Global.tag("CallProximityManager");

    private Sensor m_proximitySensor;

    private SensorManager m_sensorManager;

    private ProximityDirector m_director;

    private PowerManager m_powerManager;

    CallProximityManager(Context context, ProximityDirector director) {
        m_director = director;
        // Initialize the proximity sensor related stuff.
        m_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        m_proximitySensor = m_sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        m_powerManager = (PowerManager) App.Instance.getSystemService(Context.POWER_SERVICE);

    }

    /**
     * Any earlier lock is released before a new one is created, so at most one lock is held at a
     * time.
     */
    public synchronized void acquire() {
        if (m_wakeLock != null) {
            m_wakeLock.release();
        }
        m_wakeLock = m_powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "tcx:curtain");
        m_wakeLock.acquire();
        // Screen is now *off*
        m_acquired = true;

        // We've entered proximity.
        if (m_director != null) {
            m_director.onProximityTrackingChanged(true);
        }
    }

    public boolean isCurtainOn() {
        return m_acquired;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.
    }

    /**
     * Proximity sensor event listener.
     * 
     * @see android.hardware.SensorEventListener#onSensorChanged
     */

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (m_proximitySensorTracked) {
            // A reading below the threshold and below the sensor's maximum
            // range counts as "near".
            float distance = event.values[0];
            // Negative readings and readings at or past the sensor's maximum range count as far,
            // even under the threshold.
            boolean isNear = (0 <= distance) && (distance < PROXIMITY_THRESHOLD)
                    && (distance < event.sensor.getMaximumRange());
            if (m_invertProximitySensor) {
                isNear = !isNear;
            }
            if (G.D) {
                Log.d(TAG, "Distance is now " + distance);
            }
            if (isNear) {
                // m_isFirstRun forces the first reading to apply even if the state looks
                // unchanged.
                if (!m_acquired || m_isFirstRun) {
                    // Transitioning from far, or the first near reading.
                    acquire();
                }
            } else {
                // Transitioning from near (or first reading), or to a far
                // reading.
                if (G.D) {
                    Log.d(TAG, "acquired: " + m_acquired + ", firstRun: " + m_isFirstRun);
                }
                if (m_acquired || m_isFirstRun) {
                    release();
                }
            }
        }
        // Set even when not tracking, so only the first event after startTracking is forced.
        m_isFirstRun = false;
    }

    public synchronized void release() {
        if (m_wakeLock != null) {
            m_wakeLock.release();
            m_wakeLock = null;
        }
        m_acquired = false;
        if (m_director != null) {
            m_director.onProximityTrackingChanged(false);
        }
    }

    /**
     * The curtain argument is not used; the current state is re-applied, which creates a new lock
     * if one is held and notifies the director again either way.
     */
    void setCurtain(Curtain curtain) {
        if (m_acquired) {
            acquire();
        } else {
            release();
        }
    }

    public synchronized void startTracking() {
        if (m_proximitySensorTracked) {
            return;
        }
        // Begin listening for proximity sensor events. The first reading
        // is always applied, see onSensorChanged().
        m_isFirstRun = true;
        // Tracking starts in the "far" state; the forced first reading sets the real state.
        m_acquired = false;
        if (G.D) {
            Log.d(TAG, "Register sensor");
        }
        m_sensorManager.registerListener(this, m_proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        m_proximitySensorTracked = true;
    }

    public synchronized void stopTracking() {
        if (!m_proximitySensorTracked) {
            // There's no reason to change anything if we're already off.
            return;
        }
        m_proximitySensorTracked = false;
        // Stop listening for sensor events.
        m_sensorManager.unregisterListener(this);
        if (m_acquired) {
            release();
        }

        if (G.D) {
            Log.d(TAG, "Unregister to sensor is done");
        }
    }

    public interface ProximityDirector {
        /**
         * Notes the current proximity state from the CallProximityManager.
         * True when the proximity wake lock has been acquired, false when it
         * has been released.
         */
        void onProximityTrackingChanged(boolean acquired);

        boolean shouldActivateProximity();
    }
}
