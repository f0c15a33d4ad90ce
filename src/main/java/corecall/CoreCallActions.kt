package corecall

import app.call.CallController
import app.call2.CallConnection
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Steps a call connection runs once its core (SIP engine) call is known, picked by kind: 23 logs
 * that the engine call [controller] now carries the connection.
 */
class CoreCallActions(val call: CallConnection, val kind: Int, val controller: CallController?) : Consumer<Any> {
    override fun accept(value: Any) {
        val log = call.log
        if (log.minLevel <= LogLevel.Info) {
            log.sink.write(LogLevel.Info, CallConnection.TAG, "core call set (kind $kind): $controller")
        }
    }
}
