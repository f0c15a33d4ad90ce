package app.apilevel

import android.os.Build

/** The Android API level the app runs on, or null where it cannot be read (outside Android). */
object ApiLevelHolder {
    @JvmStatic
    val apiLevel: Int? = try {
        Build.VERSION.SDK_INT
    } catch (e: Throwable) {
        null
    }
}
