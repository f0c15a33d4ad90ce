/*
 * Reacts to connectivity events by logging each one and notifying the CallRecorder. Available,
 * lost and unavailable all call onNetworkChanged with the same false argument.
 */
package app.dialog

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel

class NetworkChangeCallback(
    val callRecorder: CallRecorder,
) : ConnectivityManager.NetworkCallback() {
    /**
     * Derived from the recorder's tag so these lines group with its logs.
     */
    val tag = CallRecorder.TAG + ".NetworkCallback"

    override fun onAvailable(network: Network) {
        logInfo("onAvailable")
        callRecorder.onNetworkChanged(false)
    }

    override fun onLost(network: Network) {
        logInfo("onLost")
        callRecorder.onNetworkChanged(false)
    }

    override fun onUnavailable() {
        logInfo("onUnavailable")
        callRecorder.onNetworkChanged(false)
    }

    // Falls back to logcat while no app logger is installed.
    private fun logInfo(message: String) {
        // The global AppLog level is checked first. When a logger is installed, its own level must
        // also pass. The logcat fallback checks only the global level.
        val level = LogLevel.Info
        if (AppLog.logLevel <= level) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.logLevel <= level) {
                    logger.sink.write(level, tag, message)
                }
            } else {
                Log.println(Log.INFO, tag, message)
            }
        }
    }
}
