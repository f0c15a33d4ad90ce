package app.logging

import android.os.Looper

/**
 * Tells whether the caller runs on the main (UI) thread.
 */
class MainThreadCheck {
    fun isCurrentThreadMain(): Boolean = isMainThread()

    /** Whether the caller runs on RxJava's single scheduler (the log file's writer thread). */
    fun isSingleThread(): Boolean = Thread.currentThread().name.startsWith("RxSingleScheduler")

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** The same check under the name the notification and voicemail code calls. */
        @JvmStatic
        fun isCurrent(): Boolean = isMainThread()
    }
}
