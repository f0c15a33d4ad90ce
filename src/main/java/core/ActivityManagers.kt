package core

import android.app.ActivityManager
import android.app.ApplicationStartInfo
import android.os.Build
import app.desktop.SystemServices

/**
 * Why the current process was started (the most recent start record); null before Android 15,
 * where the platform keeps no such record.
 */
@Suppress("UNCHECKED_CAST")
fun ActivityManager.getHistoricalProcessStartReasons(): List<ApplicationStartInfo>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        SystemServices.getHistoricalStartReasons(this) as List<ApplicationStartInfo>?
    } else {
        null
    }
