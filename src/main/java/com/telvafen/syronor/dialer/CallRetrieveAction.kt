package com.telvafen.syronor.dialer

import app.call2.CallConnection
import app.call2.SessionSource
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Retrieves [call] from hold when the conference step gets to it (CompletableFrom kind 1 asks for the
 * completion lazily, so the call is retrieved only once the steps before it are done).
 */
class CallRetrieveAction(
    private val presenter: DialerManagerImpl,
    private val call: SessionSource
) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        presenter.logger.info(DialerManagerImpl.TAG) { "retrieve $call" }
        return (call as CallConnection).activate()
    }
}
