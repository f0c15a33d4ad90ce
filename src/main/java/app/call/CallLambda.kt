package app.call

import app.call2.CallConnection
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/** What a call connection does when a request on its call fails; kind 15: putting it on hold failed. */
class CallLambda(private val connection: CallConnection, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            15 -> if (connection.logger.level <= LogLevel.Warning) {
                connection.logger.sink.log(LogLevel.Warning, CallConnection.TAG, formatErrorMessage(error, "setOnHold failed", false))
            }
        }
    }
}
