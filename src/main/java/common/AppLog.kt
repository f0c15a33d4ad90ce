package common

import android.util.Log

/** Warnings from views that have no logger of their own (a missing keypad key). */
object AppLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.w(tag, message)
    }
}
