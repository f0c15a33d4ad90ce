// Stand-in for the work library's logger (androidx.work.Logger; AndroidX work, served only from
// Google's repository): one shared instance writing to the platform log.
package logging

import android.util.Log

class WorkLogger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val INSTANCE = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = INSTANCE
    }
}
