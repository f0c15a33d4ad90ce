package app.callhistory

import app.desktop.LogLevel
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.syronor.callhistory.CallHistoryManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Error steps of the call history's background loads, picked by kind. Kind 2 follows the
 * missed-call reset: while there is no connection the reset is dropped quietly (the next shown
 * list resets again); any other failure goes on to the caller's error step.
 */
class CallHistoryLoaders(private val manager: CallHistoryManager, private val kind: Int) : Function<Throwable, CompletableSource> {

    override fun apply(error: Throwable): CompletableSource {
        if (error is NotConnectedException) {
            val log = manager.log
            if (log.minLevel <= LogLevel.Debug) {
                log.writer.write(LogLevel.Debug, CallHistoryManager.TAG, "missed calls not reset (kind $kind): not connected")
            }
            return Completable.complete()
        }
        return Completable.error(error)
    }
}
