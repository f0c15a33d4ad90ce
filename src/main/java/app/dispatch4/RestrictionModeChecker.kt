/*
 * Reports whether the system has put the app under background restriction, but only when a feature
 * flag enables the check. Otherwise, or when ActivityManager is unavailable, it returns false.
 * Diagnostics go to the app's logger when one exists and to android.util.Log otherwise, and both
 * paths are first gated by AppLog.logLevel.
 */
package app.dispatch4

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.dispatch4.Feature2 as Feature
import app.desktop.AppLog
import app.desktop.LogLevel

object RestrictionModeChecker {
    val TAG = "3CXPhone." + "RestrictionModeChecker"

    fun isBackgroundRestricted(app: Context, features: FeatureRegistry): Boolean {
        if (features.isEnabled(Feature.BackgroundRestrictionCheck)) {
            val activityManager = app.getSystemService(ActivityManager::class.java)
            if (activityManager != null) {
                if (activityManager.isBackgroundRestricted) {
                    return true
                }
            } else if (AppLog.logLevel <= LogLevel.Error) {
                val logger = AppLog.logger
                if (logger != null) {
                    // The logger applies its own level as a second gate after AppLog.logLevel.
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            TAG,
                            "Background restriction check: Cannot obtain ActivityManager")
                    }
                } else {
                    // Without a logger, the message goes to the platform log at the matching
                    // priority, gated only by AppLog.logLevel.
                    Log.println(
                        Log.ERROR,
                        TAG,
                         "Background restriction check: Cannot obtain ActivityManager")
                }
            }

        } else if (AppLog.logLevel <= LogLevel.Debug) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.write(
                        LogLevel.Debug,
                        TAG,
                        "The background restriction check is not available"
                    )
                }
            } else {
                Log.println(
                    Log.DEBUG,
                    TAG,
                    "The background restriction check is not available"
                )
            }
        }
        // This is reached when the check is disabled, the manager is missing, or the app is not
        // restricted.
        return false
    }
}
