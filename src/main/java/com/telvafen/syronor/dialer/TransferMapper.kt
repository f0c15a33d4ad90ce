package com.telvafen.syronor.dialer

import app.call2.CallHandle
import app.call2.SessionSource
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of joining a call to a conference (CompositeCallback 20), by kind: 0 takes the
 * call's first state and transfer partner (the pair it is given) and makes [call] the current
 * call again, now that the conference runs on it; the pair is passed on.
 */
class TransferMapper(
    private val kind: Int,
    val presenter: DialerManagerImpl,
    private val call: CallHandle
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        presenter.log.info(DialerManagerImpl.TAG) { "conference joined on $call" }
        CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, call as SessionSource)
        return t
    }
}
