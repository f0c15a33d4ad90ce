package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Consumer

/**
 * What follows a failed transfer of the current call to [destination]: the failure is logged (the
 * action's error handler then shows it). The dialer builds only kind 0.
 */
class TransferFollowUp(
    val presenter: DialerManagerImpl,
    private val destination: String,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.log.error(DialerManagerImpl.TAG, error) { "failed to transfer to $destination" }
    }
}
