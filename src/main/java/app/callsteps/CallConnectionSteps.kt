/*
 * RxJava callbacks for one outgoing call's connection: the error consumer passes the error to the
 * connection, removes the connection from the manager's connection factory and logs a warning, and
 * the end action logs the outcome, read from the connection's failure.
 */
package app.callsteps

import app.call2.CallManager
import app.call2.PhoneCallConnection
import app.calls.PhoneCall
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Kind 6: placing [call] failed; its [connection] keeps why and leaves the manager's factory. */
class CallConnectionStep(
    @JvmField val manager: CallManager,
    @JvmField val call: PhoneCall,
    @JvmField val connection: PhoneCallConnection,
    @JvmField val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Any kind other than 6 throws, so this step only works when built with kind 6.
        when (kind) {
            6 -> {
                connection.fail(error)
                manager.connectionFactory.unregister(connection)
                manager.logger.w(CallManager.LOG_TAG, "makeCallRx - call ${call.id} failed: ${error.message}")
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

/** Kind 4: notes that placing [call] has ended, either way. */
class CallConnectionHook(
    @JvmField val manager: CallManager,
    @JvmField val call: PhoneCall,
    @JvmField val connection: PhoneCallConnection,
    @JvmField val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            // failed reflects whether the connection holds a failure when this action runs.
            4 -> manager.logger.d(CallManager.LOG_TAG, "makeCallRx - call ${call.id} done, failed=${connection.failure != null}")
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
