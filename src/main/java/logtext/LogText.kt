package logtext

import android.util.Log

/** Log message pieces: joins them, or writes them to the platform log while no logger is set. */
object LogText {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second

    @JvmStatic
    fun println(first: String, second: String, priority: Int, tag: String) {
        Log.println(priority, tag, first + second)
    }
}
