/*
 * Writes assertion reports to Android's log: warnings at warning level under a fixed tag and
 * violations at error level under the caller's tag, with the error attached as the throwable.
 */
package app.logging

import android.util.Log

/**
 * Reports assertion results to the `android.util.Log` logger
 */
class AndroidAssertionLogger : AssertLogReporter {

    override fun logWarning(error: AssertionError?, msg: String) {
        Log.w("publishConnected", "Warning - $msg", error)
    }

    override fun logAssertionViolation(error: AssertionError?, tag: String, msg: String) {
        Log.e(tag, "ASSERTION VIOLATION - $msg", error)
    }
}
