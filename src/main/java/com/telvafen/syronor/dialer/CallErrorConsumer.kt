package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage
import java.util.concurrent.TimeoutException
import io.reactivex.rxjava3.functions.Consumer

class CallErrorConsumer(private val presenter: DialerManagerImpl, val type:Int) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        // Types 0 and 1 log failures; other types only log retrieve timeouts and ignore all other
        // errors.
        when(type){
            0->{
                presenter.logger.error(DialerManagerImpl.TAG) { error.formatErrorMessage("failed to start conf", false) }
            }
            1->{
                presenter.logger.error(DialerManagerImpl.TAG) { error.formatErrorMessage("make call failed", false) }
            }
            else->{
                if (error is TimeoutException)
                    presenter.logger.warning(DialerManagerImpl.TAG) { "makeConferenceImpl: Call retrieve timed out" }
            }
        }
    }
}

/**
 * A failed call action (CallActionMapper2) as its result: the error is logged and the action is
 * paired with it, so the action stream goes on.
 */
fun CallErrorConsumer(presenter: DialerManagerImpl, action: DialerRequest): io.reactivex.rxjava3.functions.Function<Throwable, Any> =
    io.reactivex.rxjava3.functions.Function { error ->
        presenter.logger.error(DialerManagerImpl.TAG) { error.formatErrorMessage("failed to perform $action", false) }
        Pair(action, error)
    }
