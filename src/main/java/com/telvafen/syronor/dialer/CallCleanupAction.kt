package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs when a dialer step fails, by kind: 0 a blind conference could not be set up, any other
 * kind (2, CallTimeoutSupplier) a call gave no matching event in time. The failure is logged; the
 * step's own error handler then shows it.
 */
class CallCleanupAction(
    val presenter: DialerManagerImpl,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val what = if (kind == 0) "failed to start blind conference" else "no call event in time"
        presenter.log.error(DialerManagerImpl.TAG, error) { what }
    }
}
