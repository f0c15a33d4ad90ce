/*
 * Builds the Completable for a transfer step. Type 0 takes an optional current call and, if one is
 * present, logs and runs an ActionSupplier toward target; an empty Optional completes at once.
 * Other types call the input number with target as makeCall's second argument, and
 * CallErrorConsumer type 1 logs any failure.
 */
package com.telvafen.syronor.dialer

import app.reactive.completable.ChainedCompletable
import app.reactive.completable.CompletableFrom
import io.reactivex.rxjava3.core.Completable
import app.notifications.ActionSupplier
import app.call2.CallConnection
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

class TransferFunction(
    private val presenter: DialerManagerImpl,
    val target: String,
    val type: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (type) {
        0->{
            val opt = t as Optional<*>
            if (opt.isPresent) {
                presenter.logger.info(DialerManagerImpl.TAG) { "transferring to $target" }
                (opt.get() as CallConnection).run { CompletableFrom(1, ActionSupplier(this,23,target)) }
            } else {
                Completable.complete()
            }
        }
        else->{
            val vm=t as String
            ChainedCompletable(presenter.makeCall(vm, target), 6, NewCallHandler(presenter, 2))
                .doOnError(CallErrorConsumer(presenter, 1))
        }
    }
}
