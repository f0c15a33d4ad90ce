/*
 * Turns an onTrimMemory level into the name of its ComponentCallbacks2 constant for log lines, or
 * "level N" for a level not listed.
 */
package ext

import android.content.ComponentCallbacks2

/** Names of the levels that onTrimMemory is called with, for the log. */
object MemoryLevels {
    /**
     * Several of these TRIM_MEMORY constants are deprecated by the platform; the annotation keeps
     * their use here from raising warnings.
     */
    @Suppress("DEPRECATION")
    fun describe(level: Int): String = when (level) {
        // Each branch matches one exact value, so a level between two constants, such as 50, falls
        // through to the else branch and reads "level 50".
        ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> "TRIM_MEMORY_COMPLETE"
        ComponentCallbacks2.TRIM_MEMORY_MODERATE -> "TRIM_MEMORY_MODERATE"
        ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> "TRIM_MEMORY_BACKGROUND"
        ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> "TRIM_MEMORY_UI_HIDDEN"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> "TRIM_MEMORY_RUNNING_CRITICAL"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> "TRIM_MEMORY_RUNNING_LOW"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> "TRIM_MEMORY_RUNNING_MODERATE"
        else -> "level $level"
    }
}
