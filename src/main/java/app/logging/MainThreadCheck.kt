package app.logging

import android.os.Looper

/**
 * Tells whether the caller runs on the main (UI) thread.
 */
class MainThreadCheck {
    fun isCurrentThreadMain(): Boolean = isMainThread()

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
