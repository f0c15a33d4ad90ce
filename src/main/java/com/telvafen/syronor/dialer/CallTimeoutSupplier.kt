package com.telvafen.syronor.dialer

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import app.call2.CallConnection as Call
import app.call2.CallConnection as CallImpl
import java.util.concurrent.TimeUnit

/**
 * Marks the call as handled and waits for its next matching call event on the main thread.
 */
class CallTimeoutSupplier(val owner: DialerManagerImpl, val call: Call): Supplier<Any> {
    /**
     * Completes once the next matching call event arrives, or errors after
     * DialerManagerImpl.TIMEOUT milliseconds, timed on the main thread.
     */
    override fun get(): Any {
        with(owner) {
            // Marked handled before waiting, so the call counts as handled even if no event
            // follows.
            CallHandler.callHandled(callHandler, call)
            val nextEvent: Single<*> = (call as CallImpl).callEvents.v(DialerFunctions.callEventFilter).firstOrError()
            val timed = nextEvent.p(DialerManagerImpl.TIMEOUT.inWholeMilliseconds, TimeUnit.MILLISECONDS, RxSchedulers.main)
            return D7.f_2(5, I7.d_2(timed, CallCleanupAction(this, 2), 1))
        }
    }
}
