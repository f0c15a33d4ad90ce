/*
 * Logs a throwable from a transfer flow as an error under DialerManagerImpl.TAG. Type 0 reports a
 * failed transfer to target; any other type reports a failed call to target.
 */
package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class TransferErrorConsumer(
    private val presenter: DialerManagerImpl,
    private val target: String,
    private val type:Int
): Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        when(type){
            0->{
                presenter.logger.error(DialerManagerImpl.TAG) { error.formatErrorMessage("failed to transfer to $target", false) }
            }
            else->{
                presenter.logger.error(DialerManagerImpl.TAG) { error.formatErrorMessage("failed to make a call to $target", false) }
            }
        }
    }
}
