/*
 * Adapts several kinds of releasable objects to RxJava's Cancellable, so one class can serve as
 * the cancellation hook whatever the resource is. cancel branches on kind and casts target to
 * match, so a target of the wrong type for its kind fails with a ClassCastException only when
 * cancel runs.
 */
package app.account

import android.content.ContentResolver
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch4.LifecycleBridge
import app.session.MyPhoneConnection
import io.reactivex.rxjava3.functions.Cancellable
import okhttp3.Call
import telecom.CallState2
import telecom.CoreTelecomConnection

/**
 * kind selects how target is released: 0 a sync listener, 1 a dialog fragment, 2 a starting call, 3
 * a stream, 4 an insets listener, any other value a lifecycle.
 */
class CancelAction(@JvmField val kind: Int, @JvmField val target: Any?) : Cancellable {

    override fun cancel() {
        val target = this.target
        when (kind) {
            0 -> ContentResolver.removeStatusChangeListener(target)
            1 -> (target as DialogFragment).dismissAllowingStateLoss()
            2 -> {
                val connection = target as CoreTelecomConnection
                // Only a call that is still initializing is aborted; once the call has left that
                // state, cancelling has no effect on it.
                if (connection.callState.value == CallState2.INITIALIZING) {
                    val level = LogLevel.Warning
                    val logger = connection.logger
                    if (logger.minLevel <= level) {
                        val message = "Call creation cancelled (call id = \"${connection.callId}\")"
                        logger.sink.write(level, CoreTelecomConnection.TAG, message)
                    }
                    // The pending task may already be gone, in which case get() returns null and
                    // the cancel is skipped.
                    connection.pendingTask.get()?.cancel(null)
                }
            }
            3 -> {
                val call = target as Call
                val level = LogLevel.Verbose
                // The global level is checked first; when no logger is installed, the message
                // falls back to android.util.Log at VERBOSE.
                if (AppLog.level <= level) {
                    val logger = AppLog.logger
                    val tag = MyPhoneConnection.TAG
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            logger.sink.write(level, tag, "cancel notificationStream")
                        }
                    } else {
                        Log.println(Log.VERBOSE, tag, "cancel notificationStream")
                    }
                }
                // The call is cancelled whether or not the log line was written.
                call.cancel()
            }
            4 -> (target as View).setOnApplyWindowInsetsListener(null)
            else -> {
                (target as LifecycleBridge).lifecycle.currentState = Lifecycle.State.DESTROYED
            }
        }
    }
}
