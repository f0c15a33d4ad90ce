package app.desktop

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * How this build of the app is set up, as the start-up checks read it. [verboseLoggingLocked]: a
 * debuggable build logs verbosely by design, so the warning about verbose logging is not shown.
 */
class AppConfig(@JvmField val verboseLoggingLocked: Boolean) {

    companion object {
        @JvmStatic
        fun of(context: Context): AppConfig =
            AppConfig(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }
}
