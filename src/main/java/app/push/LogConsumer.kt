/*
 * Writes a log line on the owning PushService's logger for each value an RxJava stream emits, and
 * kind picks the message. Kind 1 treats the value as a call session and logs its creation at info
 * level. Kind 0, and any other kind, treats the value as a Throwable and logs it as an error.
 */
package app.push

import app.call2.CallConnection
import app.call2.SessionSource
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class LogConsumer(
    val owner: PushService,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val error = o as Throwable
                val l = owner.log
                val tag = PushService.TAG
                val level = LogLevel.Error
                // The line is written, and the message formatted, only when the logger's threshold
                // is at or below Error.
                if (l.level <= level) {
                    val formatted = formatErrorMessage(error, "findNameInAndroidContacts failed", false)
                    l.sink.write(level, tag, formatted)
                }
            }
            1 -> {
                val callConn = o as SessionSource
                val l = owner.log
                val tag = PushService.TAG
                val level = LogLevel.Info
                if (l.level <= level) {
                    // The emitted value must really be a CallConnection: any other SessionSource
                    // fails this cast and throws ClassCastException out of accept.
                    val msg = "call [" + (callConn as CallConnection).initialData.uuid + "] is created"
                    l.sink.write(level, tag, msg)
                }
            }
            else -> {
                val error = o as Throwable
                val l = owner.log
                val tag = PushService.TAG
                val level = LogLevel.Error
                if (l.level <= level) {
                    val formatted = formatErrorMessage(error, "Failed to create a call", false)
                    l.sink.write(level, tag, formatted)
                }
            }
        }
    }
}
