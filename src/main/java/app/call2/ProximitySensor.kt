package app.call2

import android.content.Context
import android.os.PowerManager

/**
 * Holds the wake lock that turns the screen off while the proximity sensor is covered.
 */
class ProximitySensor(context: Context) {

  /**
   * The !! throws at construction if the PowerManager service cannot be obtained.
   */
  val powerManager = context.getSystemService(PowerManager::class.java)!!
  /**
   * While held, this lock lets the system turn the screen off when the proximity sensor is
   * covered.
   */
  val wakeLock = powerManager.newWakeLock(
    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
    "lock:proximity_screen_off"
  )

  companion object {
    val TAG = "VoipClient." + "ProximitySensor"
  }
}
