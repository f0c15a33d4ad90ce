package compat

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build

/**
 * The recorded reasons why this package's earlier processes ended, newest first; null before
 * Android 11, where the platform keeps no such record.
 */
fun ActivityManager.getHistoricalProcessExitReasons(packageName: String): List<ApplicationExitInfo>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getHistoricalProcessExitReasons(packageName, 0, 0)
    } else {
        null
    }
