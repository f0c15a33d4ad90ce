/*
 * Supplies one system object for the SIP service, chosen by the kind fixed at construction: the
 * notification manager, a background-restriction check that only logs, a partial wake lock or a
 * high-performance Wi-Fi lock.
 */
package app.desktop

import android.app.NotificationManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.content.getSystemService
import app.dispatch4.RestrictionModeChecker.isBackgroundRestricted
import com.telvafen.syronor.SipService

class SystemServiceProvider<T>(private val service: SipService, private val kind: Int) :
    Function0<T> {

    /**
     * The unchecked cast means T must match the kind, or the caller fails later with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (kind) {
            0 -> return service.applicationContext.getSystemService(NotificationManager::class.java) as T
            1 -> {
                val backgroundRestricted =
                    isBackgroundRestricted(service.applicationContext, service.featureRegistry)
                if (backgroundRestricted) {
                    service.log.e(SipService.TAG, "background work is restricted")
                } else {
                    service.log.v(SipService.TAG, "background work is permitted")
                }
                // Kind 1 gives Unit, so it suits only a T of Unit.
                return Unit as T
            }
            // Gives null without the service; the lock comes back unacquired.
            2 -> return service.applicationContext.getSystemService<PowerManager>()?.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, ":SipService"
            ) as T
            else -> return service.applicationContext.getSystemService<WifiManager>()?.createWifiLock(
                WifiManager.WIFI_MODE_FULL_HIGH_PERF, ":SipServiceWifi"
            ) as T
        }
    }
}
