package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage
import java.util.concurrent.TimeoutException

class CallErrorConsumer(private val presenter: DialerManagerImpl, val type:Int) : y7.e_2<Any> {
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
