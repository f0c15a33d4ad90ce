// Stand-in for androidx.work.Logger (AndroidX work, served only from Google's repository).
package androidx.work

import android.util.Log

/**
 * The work layer's logger: one shared instance writing to the platform log, and the tag form the
 * work classes use (a short prefix, cut to the platform's tag length).
 */
class Logger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private const val PREFIX = "WM-"
        private const val MAX_TAG_LENGTH = 23
        private val INSTANCE = Logger()

        @JvmStatic
        fun get(): Logger = INSTANCE

        @JvmStatic
        fun tagWithPrefix(tag: String): String {
            val full = PREFIX + tag
            return if (full.length > MAX_TAG_LENGTH) full.substring(0, MAX_TAG_LENGTH) else full
        }
    }
}
